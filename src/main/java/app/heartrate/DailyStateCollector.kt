/*
 * Writes each emitted day view data into the view model's heartRateState, setting heartRate and
 * clearing isLoading; update reapplies the copy to the latest state, so concurrent changes to
 * other fields are kept.
 */
package app.heartrate

import app.viewdata.HeartRateViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DailyStateCollector(
    private val viewModel: HeartRateDetailViewModel,
) : FlowCollector<HeartRateViewDataModel> {
    override suspend fun emit(viewData: HeartRateViewDataModel) {
        viewModel.heartRateState.update { currentState ->
            currentState.copy(
                isLoading = false,
                heartRate = viewData
            )
        }
    }
}
