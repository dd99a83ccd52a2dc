/*
 * Builds a ForgotPasswordViewModel for Koin, taking gson, cache and repository from the scope; the
 * passed definition parameters play no part in construction.
 */
package app.main.injection.module

import app.main.ui.user.forgotpassword.ForgotPasswordViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : (Scope, DefinitionParameters) -> ForgotPasswordViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForgotPasswordViewModel = ForgotPasswordViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
