/*
 * Collects the weekly step use case's flow for the given request and writes each emitted value
 * into uiState, clearing isLoading.
 */
package app.stepdetail

import app.viewdata.StepParam
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class StepDetailLoader(
    private val viewModel: StepDetailViewModel,
    private val request: StepParam,
) {

    suspend fun load() {
        viewModel.getStepByWeekUseCase(request)
            .catch { error ->
                viewModel.uiState.update {
                    // Only the error is recorded here, so isLoading keeps its value, and
                    // collection ends while load returns normally.
                    it.copy(exception = error.toApiError())
                }
            }
            .collect { stepViewData ->
                viewModel.uiState.update {
                    // The cast throws if the use case emits any other type.
                    it.copy(isLoading = false, step = stepViewData as app.viewdata.StepViewDataModel)
                }
            }
    }
}
