/*
 * Creates a RegisterViewModel from three dependencies resolved by type in the Koin scope;
 * definition parameters are not consulted.
 */
package app.main.di.module

import app.main.ui.user.register.RegisterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterViewModelDefinition : Function2<Scope, DefinitionParameters, RegisterViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = RegisterViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
