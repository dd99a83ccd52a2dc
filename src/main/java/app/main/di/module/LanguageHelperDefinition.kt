/*
 * Builds a LanguageHelper from four dependencies resolved in the Koin scope by the constructor's
 * parameter types; caller parameters are ignored.
 */
package app.main.di.module

import app.main.utils.LanguageHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LanguageHelperDefinition : Function2<Scope, DefinitionParameters, LanguageHelper> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = LanguageHelper(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
