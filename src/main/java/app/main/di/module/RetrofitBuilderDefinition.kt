/*
 * Koin definition that presets a Retrofit builder with the service base URL and an HTTP client,
 * left unbuilt so converters can be added later.
 */
package app.main.di.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitBuilderDefinition : Function2<Scope, DefinitionParameters, Retrofit.Builder> {

    /**
     * The client comes from the scope by inferred type, an OkHttpClient as Retrofit's client
     * method requires.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = Retrofit.Builder()
        .baseUrl("https://service.example/api/")
        .client(scope.get())
}
