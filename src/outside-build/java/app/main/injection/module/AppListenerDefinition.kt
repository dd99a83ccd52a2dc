/*
 * Koin definition that constructs a fresh AppListener each time it is invoked, using neither the
 * scope nor the definition parameters.
 */
package app.main.injection.module

import app.main.utils.AppListener

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppListenerDefinition : (Scope, DefinitionParameters) -> AppListener {

    override fun invoke(scope: Scope, parameter: DefinitionParameters): AppListener = AppListener()
}
