/*
 * Handles each value from the date-based load by clearing the loading flag, marking the view model
 * as loaded and posting a unit event; the value itself is ignored.
 */
package app.ui.weight

import app.util.postUnitValue
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadDailyWeightCollector(private val viewModel: DailyDetailWeightViewModel) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        viewModel.uiState.update { state ->
            state.withLoading(isLoading = false)
        }
        viewModel.loaded = true
        viewModel.events.postUnitValue()
    }
}
