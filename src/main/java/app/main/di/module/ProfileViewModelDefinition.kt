/*
 * Builds a ProfileViewModel from three scope lookups typed by its constructor; any definition
 * parameters supplied at injection are discarded.
 */
package app.main.di.module

import app.main.ui.user.profile.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = ProfileViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
