/*
 * Stores mapped weekly graph data in the view model. The loading flag is cleared first, then the
 * result state takes the new data, so observers may briefly see loading finished with the old
 * data.
 */
package app.syvarex

import app.viewdata.MealGraphWeeklyViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the mapped weekly graph data into the view model's states.
 */
internal class GraphDataCollector<T>(
    private val model: MealGraphWeeklyViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type throws a ClassCastException here.
        val weeklyData = value as MealGraphWeeklyViewDataModel
        model.weeklyGraphState.update { state ->
            state.copy(isLoading = false)
        }
        model.weeklyGraphResult.update { state ->
            state.copy(data = weeklyData)
        }
    }

}
