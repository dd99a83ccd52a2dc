/*
 * Builds a RecognitionResultViewModel with an empty argument list, so it needs nothing from the
 * Koin scope or the definition parameters.
 */
package app.main.di.module

import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecognitionResultViewModelDefinition : Function2<Scope, DefinitionParameters, RecognitionResultViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ) = RecognitionResultViewModel(
  )
}
