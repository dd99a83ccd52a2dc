/*
 * Builds a SubscriptionInfoViewModel from three scope lookups; if any of those types lacks a Koin
 * binding, resolution fails inside this invoke.
 */
package app.main.di.module

import app.main.ui.info.SubscriptionInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscriptionInfoViewModelDefinition : Function2<Scope, DefinitionParameters, SubscriptionInfoViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = SubscriptionInfoViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
