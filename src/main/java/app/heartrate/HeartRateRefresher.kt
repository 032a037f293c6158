/*
 * Weekly counterpart of HeartRateLoader: collects the week use case and writes its results or
 * errors into the view model's heartRateState.
 */
package app.heartrate

import app.chart.HeartRateParamsByDay
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import app.viewdata.HeartRateViewDataModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HeartRateRefresher(private val viewModel: HeartRateDetailViewModel, private val request: HeartRateParamsByDay) {
    suspend fun refresh() {
        // catch handles only failures from the use-case flow, storing the mapped ApiError without
        // touching isLoading; collect stores each emitted model as the current data and ends
        // loading.
        viewModel.getHeartRateByWeekUseCase(request).catch { cause ->
            viewModel.heartRateState.update { currentState ->
                currentState.copy(
                    exception = cause.toApiError()
                )
            }
        }.collect { heartRate ->
            viewModel.heartRateState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    heartRate = heartRate as HeartRateViewDataModel
                )
            }
        }
    }
}
