/*
 * Builds a ChangePasswordViewModel; each scope.get() infers its type from the matching constructor
 * parameter, and Koin throws if that type has no binding.
 */
package app.main.di.module

import app.main.ui.user.changePassword.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = ChangePasswordViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
