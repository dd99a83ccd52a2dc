/*
 * Creates a MainViewModel with four dependencies looked up by type in the Koin scope, each
 * resolved in argument order.
 */
package app.main.di.module

import app.main.ui.main.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = MainViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
