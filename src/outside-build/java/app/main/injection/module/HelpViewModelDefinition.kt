/*
 * Koin definition building HelpViewModel from the scope's Gson and Cache; resolution throws if
 * either is not registered in the container.
 */
package app.main.injection.module

import app.main.ui.help.HelpViewModel
import app.main.utils.cache.Cache
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HelpViewModelDefinition : Function2<Scope, DefinitionParameters, HelpViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HelpViewModel {
        return HelpViewModel(scope.get<Gson>(), scope.get<Cache>())
    }
}
