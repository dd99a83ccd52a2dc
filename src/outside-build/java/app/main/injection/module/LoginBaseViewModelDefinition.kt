/*
 * Koin definition for LoginBaseViewModel that fetches gson, cache and repository from the scope by
 * type and leaves the definition parameters unused.
 */
package app.main.injection.module

import app.main.ui.user.loginbase.LoginBaseViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginBaseViewModelDefinition : (Scope, DefinitionParameters) -> LoginBaseViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginBaseViewModel = LoginBaseViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
