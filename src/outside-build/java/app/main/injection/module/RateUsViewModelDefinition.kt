/*
 * Koin definition for RateUsViewModel; unlike the repository-based view models it resolves an api
 * dependency, together with gson, cache and deviceUtils.
 */
package app.main.injection.module

import app.main.ui.rateUs.RateUsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RateUsViewModelDefinition : (Scope, DefinitionParameters) -> RateUsViewModel {

    override fun invoke(scope: Scope, par: DefinitionParameters): RateUsViewModel = RateUsViewModel(
        gson = scope.get(),
        cache = scope.get(),
        deviceUtils = scope.get(),
        api = scope.get()
    )
}
