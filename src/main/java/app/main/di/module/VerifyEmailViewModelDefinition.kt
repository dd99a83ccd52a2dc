/*
 * Creates a VerifyEmailViewModel from three dependencies fetched by type from the Koin scope,
 * leaving the definition parameters unused.
 */
package app.main.di.module

import app.main.ui.user.verifyEmail.VerifyEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyEmailViewModelDefinition : Function2<Scope, DefinitionParameters, VerifyEmailViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = VerifyEmailViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
