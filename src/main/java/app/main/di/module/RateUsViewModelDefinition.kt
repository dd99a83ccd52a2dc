/*
 * Creates a RateUsViewModel from four dependencies fetched from the Koin scope; each invoke call
 * yields a separate instance.
 */
package app.main.di.module

import app.main.ui.rateUs.RateUsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RateUsViewModelDefinition : Function2<Scope, DefinitionParameters, RateUsViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = RateUsViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
