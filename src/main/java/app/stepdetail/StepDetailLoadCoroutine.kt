/*
 * Fetches one day's step data through the view model's use case and merges each result or failure
 * into uiState.
 */
package app.stepdetail

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel
import app.viewdata.StepParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class StepDetailLoadCoroutine(
    private val viewModel: StepDetailViewModel,
    private val request: StepParam,
) {
    suspend fun load() {
        // An upstream failure only sets exception, so isLoading keeps its old value. Errors thrown
        // inside collect, including the cast, bypass catch.
        viewModel.getStepDayUseCase(request)
            .catch { throwable ->
                viewModel.uiState.update {
                    it.copy(exception = throwable.toApiError())
                }
            }
            .collect { step ->
                viewModel.uiState.update {
                    // Each emission clears loading and replaces step wholesale.
                    it.copy(isLoading = false, step = step as app.viewdata.StepViewDataModel)
                }
            }
    }
}
