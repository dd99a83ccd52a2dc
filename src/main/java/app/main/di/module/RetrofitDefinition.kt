/*
 * Koin definition that finishes the scope's Retrofit builder with the JSON converter factory and
 * builds the Retrofit instance.
 */
package app.main.di.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * @see Retrofit
 * */
internal object RetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {

    override fun invoke(scope: Scope, it: DefinitionParameters): Retrofit {
        // The builder is the unqualified binding, while the converter factory is looked up under
        // JSON_CONVERTER_FACTORY; build throws if no base URL was set.
        return scope.get<Retrofit.Builder>()
            .addConverterFactory(scope.get<Converter.Factory>(JSON_CONVERTER_FACTORY))
            .build()
    }
}
