/*
 * Loads height data points between startTime and endTime into the view model. load sets dailyState
 * to loading, runs the range use case, and converts each emitted list through MappingCollector;
 * DataPointsCollector then clears loading and publishes the list as actionState. Upstream failures
 * instead clear loading and store the ApiError in dailyState.
 */
package app.dailydetail.height

import app.data.health.DataPointViewDataModel
import app.error.toApiError
import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import fitness.usecase.GetDailyDetailHeights
import jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class RangeHeightLoader(
    private val viewModel: DailyDetailHeightViewModel,
    private val startTime: Long,
    private val endTime: Long
) {

    suspend fun load() {
        // Start loading
        viewModel.dailyState.update { it.copy(isLoading = true) }

        val params = GetDailyDetailHeights.Params(
            startTime = startTime,
            endTime = endTime
        )

        // The cast is unchecked, so each element must really be an AppDataPoint when the mapper
        // receives it.
        @Suppress("UNCHECKED_CAST")
        (viewModel.getDailyDetailHeightsUseCase.execute(params) as Flow<List<AppDataPoint>>)
            .catch { throwable -> RangeErrorMapper().map(throwable) }
            .collect(MappingCollector(DataPointsCollector(), viewModel))
    }

    private inner class DataPointsCollector : FlowCollector<List<DataPointViewDataModel>> {
        override suspend fun emit(value: List<DataPointViewDataModel>) {
            // Stop loading
            viewModel.dailyState.update { it.copy(isLoading = false) }
            // Each emission replaces the whole action state, so only the latest list is kept.
            viewModel.actionState.update { DailyDetailHeightDataState(value) }
        }
    }

    private inner class RangeErrorMapper {
        /**
         * Only errors thrown upstream of catch reach here; failures inside the collectors
         * propagate out of load.
         */
        fun map(throwable: Throwable) {
            val errorResult = throwable.toApiError()
            viewModel.dailyState.update {
                it.copy(
                    isLoading = false,
                    exception = errorResult
                )
            }
        }
    }
}
