/*
 * Loads body measurements by month through the view model's use case, and records each emitted
 * result, or a converted error, in bodyMeasurementsState.
 */
package app.fitness2

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.BodyMeasurementsParam

class SecondaryFlowLoadCollector(
    private val viewModel: BodyMeasurementsViewModel,
    private val query: BodyMeasurementsParam
) {
    suspend fun load() {
        // load suspends until the flow completes. An upstream failure only sets exception and
        // leaves isLoading unchanged, while each emission replaces bodyMeasurements and clears
        // isLoading.
        viewModel.getBodyMeasurementsByMonthUseCase.invoke(query)
            .catch { exception ->
                viewModel.bodyMeasurementsState.update { state ->
                    state.copy(exception = exception.toApiError())
                }
            }
            .collect { it ->
                viewModel.bodyMeasurementsState.update { state ->
                    state.copy(isLoading = false, bodyMeasurements = it)
                }
            }
    }
}
