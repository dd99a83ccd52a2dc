/*
 * Koin definition for a Retrofit.Builder that carries the base URL and the container's
 * OkHttpClient but no converter, which RetrofitDefinition adds.
 */
package app.main.injection.module

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitBuilderDefinition : Function2<Scope, DefinitionParameters, Retrofit.Builder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit.Builder {
        // The base URL ends in a slash, which Retrofit requires when resolving relative endpoint
        // paths.
        return Retrofit.Builder()
            .baseUrl("https://backend.example/api/")
            .client(scope.get<OkHttpClient>())
    }
}
