/*
 * Supplies a new AppListener from its no-argument constructor; neither the Koin scope nor the
 * definition parameters are used.
 */
package app.main.di.module

import app.main.utils.AppListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppListenerDefinition : Function2<Scope, DefinitionParameters, AppListener> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = AppListener()
}
