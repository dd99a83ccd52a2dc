/*
 * Builds a LoginViewModel for Koin; its gson, cache and repository all come from scope lookups
 * inferred from the constructor's parameter types.
 */
package app.main.injection.module

import app.main.ui.user.login.LoginViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel = LoginViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
