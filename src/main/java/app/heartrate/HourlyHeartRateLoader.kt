/*
 * Runs the hour use case on records and passes each emission to HourlyStateCollector; if the flow
 * throws, catch writes exception.toApiError() into heartRateState's exception field and collection
 * ends without further emissions.
 */
package app.heartrate

import app.chart.HeartRateParamsByHour
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun loadHourlyHeartRate(viewModel: HeartRateDetailViewModel, records: HeartRateParamsByHour) {
    viewModel.getHeartRateByHourUseCase.execute(records)
        .catch { exception ->
            viewModel.heartRateState.update { currentState ->
                currentState.copy(exception = exception.toApiError())
            }
        }
        .collect(HourlyStateCollector(viewModel))
}
