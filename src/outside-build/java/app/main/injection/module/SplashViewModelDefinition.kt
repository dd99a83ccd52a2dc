/*
 * Builds a SplashViewModel for Koin from five scope lookups, including a LandingHelper and a
 * LanguageHelper, which itself also depends on a LandingHelper.
 */
package app.main.injection.module

import app.main.ui.splash.SplashViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : (Scope, DefinitionParameters) -> SplashViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel = SplashViewModel(
        gson = scope.get(),
        landing = scope.get(),
        cache = scope.get(),
        repository = scope.get(),
        languageHelper = scope.get()
    )
}
