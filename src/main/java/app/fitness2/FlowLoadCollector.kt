/*
 * Loads body measurements by day through the view model's use case, and writes each emitted
 * result, or a converted error, into bodyMeasurementsState.
 */
package app.fitness2

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.BodyMeasurementsParam

class FlowLoadCollector(
    private val viewModel: BodyMeasurementsViewModel,
    private val query: BodyMeasurementsParam
) {
    suspend fun load() {
        // Errors from the flow are caught before collect, so they become the state's exception and
        // load returns normally. isLoading is cleared only when a value is emitted.
        viewModel.getBodyMeasurementsByDayUseCase.invoke(query)
            .catch { throwable ->
                viewModel.bodyMeasurementsState.update { state ->
                    state.copy(exception = throwable.toApiError())
                }
            }
            .collect { it ->
                viewModel.bodyMeasurementsState.update { state ->
                    state.copy(isLoading = false, bodyMeasurements = it)
                }
            }
    }
}
