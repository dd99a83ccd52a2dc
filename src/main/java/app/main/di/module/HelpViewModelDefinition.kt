/*
 * Koin definition that constructs HelpViewModel from two dependencies taken from the scope.
 */
package app.main.di.module

import app.main.ui.help.HelpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * @see HelpViewModel
 * */
internal object HelpViewModelDefinition : Function2<Scope, DefinitionParameters, HelpViewModel> {

    /**
     * Both arguments are resolved by the constructor's parameter types, so each type needs a
     * registered definition or resolution fails.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = HelpViewModel(
        scope.get(),
        scope.get(),
    )
}
