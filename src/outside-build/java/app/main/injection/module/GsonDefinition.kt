/*
 * Koin definition building Gson with lenient parsing, so input breaking strict JSON syntax, such
 * as unquoted names, is accepted rather than rejected.
 */
package app.main.injection.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson {
        return GsonBuilder().setLenient().create()
    }
}
