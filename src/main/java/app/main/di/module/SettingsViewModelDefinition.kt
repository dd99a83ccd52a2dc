/*
 * Builds a SettingsViewModel from two Koin scope lookups, each typed by the matching constructor
 * parameter; definition parameters are ignored.
 */
package app.main.di.module

import app.main.ui.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = SettingsViewModel(
    scope.get(),
    scope.get(),
  )
}
