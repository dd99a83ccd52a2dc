/*
 * Creates a LoginBaseViewModel whose three arguments come from scope.get(), so adding a
 * constructor parameter needs another lookup here too.
 */
package app.main.di.module

import app.main.ui.user.loginbase.LoginBaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginBaseViewModelDefinition : Function2<Scope, DefinitionParameters, LoginBaseViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = LoginBaseViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
