/*
 * Koin definition that builds a RecognitionResultViewModel with no constructor arguments, so
 * neither scope lookups nor definition parameters are involved.
 */
package app.main.injection.module

import app.main.ui.main.recognitionResult.RecognitionResultViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecognitionResultViewModelDefinition : (Scope, DefinitionParameters) -> RecognitionResultViewModel {

    override fun invoke(scope: Scope, parameter: DefinitionParameters): RecognitionResultViewModel = RecognitionResultViewModel()
}
