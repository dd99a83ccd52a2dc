/*
 * Koin definition that completes the container's Retrofit.Builder with the converter factory
 * registered under JSON_CONVERTER_FACTORY, then builds the Retrofit instance.
 */
package app.main.injection.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        return scope.get<Retrofit.Builder>().addConverterFactory(scope.get<Converter.Factory>(JSON_CONVERTER_FACTORY)).build()
    }
}
