/*
 * Creates a LanguageHelper for Koin from four scope lookups (cache, deviceUtils, repository and
 * landingHelper), so every one of those types must be resolvable there.
 */
package app.main.injection.module

import app.main.utils.LanguageHelper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LanguageHelperDefinition : (Scope, DefinitionParameters) -> LanguageHelper {

    override fun invoke(scope: Scope, par: DefinitionParameters): LanguageHelper = LanguageHelper(
        cache = scope.get(),
        deviceUtils = scope.get(),
        repository = scope.get(),
        landingHelper = scope.get()
    )
}
