/*
 * Koin definition creating the NewApi service proxy from the Retrofit registered under
 * RETROFIT_JSON_INTERFACE, so calls use that instance's URL, client and converters.
 */
package app.main.injection.module

import app.main.network.NewApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NewApiDefinition : Function2<Scope, DefinitionParameters, NewApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewApi {
        return scope.get<Retrofit>(qualifier = RETROFIT_JSON_INTERFACE).create(NewApi::class.java)
    }
}
