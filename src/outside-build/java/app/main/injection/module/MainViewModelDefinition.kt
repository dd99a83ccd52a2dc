/*
 * Koin definition for MainViewModel that also resolves deviceUtils, besides gson, cache and
 * repository, from the scope; definition parameters are not read.
 */
package app.main.injection.module

import app.main.ui.main.MainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel = MainViewModel(
        gson = scope.get(),
        cache = scope.get(),
        deviceUtils = scope.get(),
        repository = scope.get()
    )
}
