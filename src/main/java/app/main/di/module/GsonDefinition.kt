/*
 * Koin definition that builds the Gson instance handed out for the Gson binding.
 */
package app.main.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * @see Gson
 * */
internal object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {

    /**
     * setLenient makes Gson accept loosely formed JSON, such as unquoted names, instead of
     * throwing.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        GsonBuilder().setLenient().create()
}
