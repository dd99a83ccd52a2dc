/*
 * Koin definition for Api that constructs an ApiImpl directly, using neither the scope nor the
 * definition parameters.
 */
package app.main.injection.module

import app.main.network.Api
import app.main.network.ApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiDefinition : Function2<Scope, DefinitionParameters, Api> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Api {
        return ApiImpl()
    }
}
