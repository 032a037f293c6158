/*
 * Runs the view model's weekly body-measurement flow for one request and writes each result, or
 * the flow's failure, into the view model's shared state.
 */
package app.fitness2

import app.viewdata.BodyMeasurementsParam
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class BodyMeasurementsLoader(
    private val viewModel: BodyMeasurementsViewModel,
    private val request: BodyMeasurementsParam
) {
    suspend fun load() {
        // Errors from this flow are stored as an ApiError with isLoading untouched; each emitted
        // value replaces bodyMeasurements and clears isLoading. load returns once the flow
        // completes.
        viewModel.getBodyMeasurementsByWeekUseCase(request)
            .catch { exception ->
                viewModel.bodyMeasurementsState.update { currentState ->
                    currentState.copy(
                        exception = exception.toApiError()
                    )
                }
            }
            .collect { data ->
                viewModel.bodyMeasurementsState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        bodyMeasurements = data
                    )
                }
            }
    }
}
