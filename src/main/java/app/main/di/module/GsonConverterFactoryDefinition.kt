/*
 * Koin definition that supplies Retrofit with a Gson-backed converter factory wherever a
 * Converter.Factory is requested.
 */
package app.main.di.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

internal object GsonConverterFactoryDefinition : Function2<Scope, DefinitionParameters, Converter.Factory> {

    override fun invoke(scope: Scope, it: DefinitionParameters): Converter.Factory {
        // The Gson instance is resolved from the scope by inferred type, so a Gson binding must be
        // registered first.
        return GsonConverterFactory.create(scope.get())
    }
}
