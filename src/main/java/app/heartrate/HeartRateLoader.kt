/*
 * Collects the monthly heart-rate use case and folds each emission or error into the view model's
 * shared heartRateState through atomic update calls.
 */
package app.heartrate

import app.chart.HeartRateParamsByDay
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HeartRateLoader(private val viewModel: HeartRateDetailViewModel, private val request: HeartRateParamsByDay) {

    /**
     * Each emitted model clears isLoading and replaces heartRate; an upstream error sets only
     * exception, so isLoading and the data keep their current values.
     */
    suspend fun load() {
        viewModel.getHeartRateByMonthUseCase(request).catch { cause ->
            viewModel.heartRateState.update { currentState ->
                currentState.copy(
                    exception = cause.toApiError()
                )
            }
        }.collect { heartRate ->
            viewModel.heartRateState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    heartRate = heartRate
                )
            }
        }
    }

}
