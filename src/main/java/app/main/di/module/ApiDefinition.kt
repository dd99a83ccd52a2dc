/*
 * Koin definition that creates a new ApiImpl for the Api binding, using neither the scope nor the
 * parameters.
 */
package app.main.di.module

import app.main.data.network.Api
import app.main.data.network.ApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * @see Api
 * */
internal object ApiDefinition : Function2<Scope, DefinitionParameters, Api> {

    override fun invoke(scope: Scope, it: DefinitionParameters) = ApiImpl()
}
