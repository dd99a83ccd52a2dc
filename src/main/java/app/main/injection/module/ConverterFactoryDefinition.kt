/*
 * Koin definition that wraps the container's Gson in a GsonConverterFactory, so Retrofit
 * serializes and parses JSON bodies with that Gson's settings.
 */
package app.main.injection.module

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object ConverterFactoryDefinition : Function2<Scope, DefinitionParameters, Converter.Factory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Converter.Factory {
        return GsonConverterFactory.create(scope.get<Gson>())
    }
}
