/*
 * Koin definition that creates the NewApi Retrofit service from a qualified Retrofit instance.
 */
package app.main.di.module

import app.main.data.network.NewApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * @see NewApi
 * */
internal object NewApiDefinition : Function2<Scope, DefinitionParameters, NewApi> {

    /**
     * Uses the Retrofit bound under RETROFIT_JSON_INTERFACE, not the unqualified one; create
     * returns a proxy that turns NewApi's annotated methods into HTTP calls.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        scope.get<Retrofit>(qualifier = RETROFIT_JSON_INTERFACE)
            .create(NewApi::class.java)
}
