/*
 * Koin definition for SubscriptionInfoViewModel; named arguments let cache be listed before gson,
 * and the scope lookups run in that written order.
 */
package app.main.injection.module

import app.main.ui.info.SubscriptionInfoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscriptionInfoViewModelDefinition : (Scope, DefinitionParameters) -> SubscriptionInfoViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscriptionInfoViewModel = SubscriptionInfoViewModel(
        cache = scope.get(),
        gson = scope.get(),
        repository = scope.get()
    )
}
