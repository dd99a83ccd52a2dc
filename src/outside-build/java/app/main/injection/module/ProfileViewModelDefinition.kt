/*
 * Creates a ProfileViewModel for Koin by resolving gson, cache and repository from the scope, with
 * each lookup's type inferred from the constructor parameter.
 */
package app.main.injection.module

import app.main.ui.user.profile.ProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : (Scope, DefinitionParameters) -> ProfileViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel = ProfileViewModel(
        gson = scope.get(),
        cache = scope.get(),
        repository = scope.get()
    )
}
