/*
 * Creates a ForgotPasswordViewModel from three scope lookups; the Function2 shape lets this object
 * serve directly as a Koin definition lambda.
 */
package app.main.di.module

import app.main.ui.user.forgotpassword.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = ForgotPasswordViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
