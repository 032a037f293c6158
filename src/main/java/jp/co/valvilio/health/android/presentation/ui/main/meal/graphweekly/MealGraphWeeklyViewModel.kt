package jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.syvarex.MealGraphWeeklyViewState
import app.syvarex.MealWeeklyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import calorie.meal.usecase.GetMealGraphWeeklyUseCase
import app.viewdata.MealMappers

class MealGraphWeeklyViewModel(
    val getMealWeeklyUseCase: GetMealGraphWeeklyUseCase,
    val mealGraphWeeklyMapper: MealMappers,
) : BaseViewModel() {

    /**
     * handleEvent resets only this flow. The weeklyGraphResult data is left as it is.
     */
    val weeklyGraphState: MutableStateFlow<MealGraphWeeklyViewState> =
        MutableStateFlow(MealGraphWeeklyViewState())
    /**
     * Starts with null data until a result is stored.
     */
    val weeklyGraphResult: MutableStateFlow<MealWeeklyState> =
        MutableStateFlow(MealWeeklyState(null))

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        weeklyGraphState.update { MealGraphWeeklyViewState() }
    }
}
