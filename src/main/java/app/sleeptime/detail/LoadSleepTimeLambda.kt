/*
 * Loads the sleep-time data points for a time range into the view model. Loading is set first. The
 * use-case flow is then collected through a SleepTimeMappingCollector that wraps a
 * LoadResultCollector, which clears loading and publishes the points to actionState. A failure
 * replaces dailyState with an error state.
 */
package app.sleeptime.detail

import app.data.health.DataPointViewDataModel
import app.sleep.usecase.GetDailyDetailSleepTimes
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadSleepTimeLambda(private val viewModel: DailyDetailSleepTimeViewModel, private val startTime: Long, private val endTime: Long) {
    suspend operator fun invoke() {
        viewModel.dailyState.update {
            it.copy(isLoading = true)
        }
        val params = GetDailyDetailSleepTimes.Params(startTime, endTime)
        val collector = LoadResultCollector(viewModel)
        viewModel.getDailyDetailSleepTimesUseCase
            .execute(params)
            .catch { cause ->
                val error = cause.toApiError()
                // The whole state is replaced rather than copied, so values not passed here are
                // not carried over from the old state.
                viewModel.dailyState.update {
                    DailyDetailSleepTimeViewState(isLoading = false, isDeleteAction = false, exception = error)
                }
            }
            .collect(SleepTimeMappingCollector(collector, viewModel))
    }

    class LoadResultCollector(private val viewModel: DailyDetailSleepTimeViewModel) : FlowCollector<List<DataPointViewDataModel>> {
        /**
         * Each emitted list replaces actionState entirely.
         */
        override suspend fun emit(value: List<DataPointViewDataModel>) {
            viewModel.dailyState.update {
                it.copy(isLoading = false)
            }
            viewModel.actionState.update {
                DailyDetailSleepTimeDataState(value)
            }
        }
    }

}
