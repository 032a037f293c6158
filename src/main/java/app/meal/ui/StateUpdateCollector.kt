/*
 * Collector that writes each emitted daily meal graph into the view model's graph state. It then
 * waits 200 ms and clears the loading flag in the detail state.
 */
package app.meal.ui

import app.viewdata.MealGraphDailyViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateUpdateCollector(
    private val viewModel: MealDetailViewModel
) : FlowCollector<MealGraphDailyViewDataModel> {

    override suspend fun emit(value: MealGraphDailyViewDataModel) {
        viewModel.mealGraphState.update { currentState ->
            currentState.copy(mealGraphDaily = value)
        }
        // emit suspends here, so the upstream flow is held for 200 ms for each value.
        delay(200)
        // hide loading after data is applied
        viewModel.mealDetailState.update { it.copy(isLoading = false) }
    }
}
