/*
 * Koin definition returning a new LandingHelper per invocation; it needs nothing from the scope
 * and disregards any definition parameters.
 */
package app.main.injection.module

import app.main.utils.LandingHelper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LandingHelperDefinition : (Scope, DefinitionParameters) -> LandingHelper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LandingHelper =
            LandingHelper()
}
