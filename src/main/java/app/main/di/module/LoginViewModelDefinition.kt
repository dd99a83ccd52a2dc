/*
 * Builds a LoginViewModel from three dependencies resolved in the Koin scope; values passed as
 * definition parameters never reach the view model.
 */
package app.main.di.module

import app.main.ui.user.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = LoginViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
