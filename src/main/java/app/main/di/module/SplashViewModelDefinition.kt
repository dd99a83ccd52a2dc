/*
 * Creates a SplashViewModel from five dependencies resolved in the Koin scope, looked up left to
 * right as Kotlin evaluates arguments.
 */
package app.main.di.module

import app.main.ui.splash.SplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = SplashViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
