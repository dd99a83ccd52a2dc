/*
 * Creates a VerifyEmailViewModel for Koin by resolving gson, cache and repository from the scope;
 * the supplied definition parameters are not consulted.
 */
package app.main.injection.module

import app.main.ui.user.verifyEmail.VerifyEmailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyEmailViewModelDefinition : (Scope, DefinitionParameters) -> VerifyEmailViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyEmailViewModel = VerifyEmailViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
