/*
 * Receives each mapped list of data points, clears the loading flag, and replaces the view model's
 * dialogState with a DailyDetailWeightDataState wrapping that list.
 */
package app.ui.weight

import app.data.health.DataPointViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadDailyWeightRangeCollector(private val viewModel: DailyDetailWeightViewModel) : FlowCollector<List<DataPointViewDataModel>> {
    override suspend fun emit(value: List<DataPointViewDataModel>) {
        viewModel.uiState.update {
            it.withLoading(isLoading = false)
        }
        // The previous list is dropped, not merged.
        viewModel.dialogState.update {
            DailyDetailWeightDataState(value)
        }
    }
}
