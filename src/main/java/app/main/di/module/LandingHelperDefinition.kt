/*
 * Supplies a new LandingHelper via its no-argument constructor, ignoring the Koin scope and the
 * definition parameters.
 */
package app.main.di.module

import app.main.utils.LandingHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LandingHelperDefinition : Function2<Scope, DefinitionParameters, LandingHelper> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = LandingHelper()
}
