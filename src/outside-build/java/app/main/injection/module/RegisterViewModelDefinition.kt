/*
 * Builds a RegisterViewModel for Koin, resolving gson, cache and repository from the scope by the
 * types its constructor declares; parameters stay unused.
 */
package app.main.injection.module

import app.main.ui.user.register.RegisterViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterViewModelDefinition : (Scope, DefinitionParameters) -> RegisterViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel = RegisterViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
