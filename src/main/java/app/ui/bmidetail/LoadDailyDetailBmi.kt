/*
 * Loads BMI data points for a millisecond range into the view model's state flows. The load
 * function marks loading and collects the use case's flow. Each emitted list passes through
 * MappingCollector into DataPointsCollector, which clears loading and replaces filterState.
 */
package app.ui.bmidetail

import app.fitness.bmi.DailyDetailBmiUseCase
import app.data.health.DataPointViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily.DailyDetailBMIViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadDailyDetailBmi(
    private val viewModel: DailyDetailBMIViewModel,
    private val fromMillis: Long,
    private val toMillis: Long,
) {
    suspend fun load() {
        viewModel.bmiState.update { it.copy(isLoading = true) }
        viewModel.getDailyDetailBMIsUseCase(
            DailyDetailBmiUseCase.DailyDetailParams(fromMillis, toMillis)
        )
            .catch { throwable ->
                viewModel.bmiState.update { it.copy(isLoading = false, exception = throwable.toApiError()) }
            }
            .collect {
                MappingCollector(
                    downstream = DataPointsCollector(viewModel),
                    viewModel = viewModel,
                ).emit(it)
            }
    }

    private class DataPointsCollector(
        private val viewModel: DailyDetailBMIViewModel,
    ) : FlowCollector<List<DataPointViewDataModel>> {
        override suspend fun emit(value: List<DataPointViewDataModel>) {
            viewModel.bmiState.update { it.copy(isLoading = false) }
            viewModel.filterState.update { DailyDetailBMIDataState(value) }
        }
    }
}
