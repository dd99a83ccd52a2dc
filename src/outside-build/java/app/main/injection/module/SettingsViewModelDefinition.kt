/*
 * Koin definition for SettingsViewModel, which takes only gson and cache from the scope and no
 * repository or other dependencies.
 */
package app.main.injection.module

import app.main.ui.settings.SettingsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : (Scope, DefinitionParameters) -> SettingsViewModel {

    override fun invoke(scope: Scope, parameter: DefinitionParameters): SettingsViewModel = SettingsViewModel(
        gson = scope.get(),
        cache = scope.get()
    )
}
