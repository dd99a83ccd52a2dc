/*
 * Koin definition that builds a ChangePasswordViewModel, resolving its gson, cache and repository
 * from the scope, each by the type of the matching constructor parameter.
 */
package app.main.injection.module

import app.main.ui.user.changePassword.ChangePasswordViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelDefinition : (Scope, DefinitionParameters) -> ChangePasswordViewModel {

    /**
     * The definition parameters are ignored, so every caller gets the same wiring.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangePasswordViewModel =
            ChangePasswordViewModel(
                gson = scope.get(),
                cache = scope.get(),
                repository = scope.get()
            )
}
