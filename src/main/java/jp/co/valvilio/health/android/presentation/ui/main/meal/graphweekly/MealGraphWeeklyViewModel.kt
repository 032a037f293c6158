/*
 * Keeps the weekly meal graph screen's state: weeklyGraphState holds view status and
 * weeklyGraphResult holds loaded data. getMealGraphWeekly hands this ViewModel and the date range
 * to a LoadGraphWeeklyJob and runs its load() in viewModelScope. handleEvent resets only
 * weeklyGraphState.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.syvarex.LoadGraphWeeklyJob
import app.syvarex.MealGraphWeeklyViewState
import app.syvarex.MealWeeklyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import calorie.meal.usecase.GetMealGraphWeeklyUseCase
import app.viewdata.MealMappers

class MealGraphWeeklyViewModel(
    val getMealWeeklyUseCase: GetMealGraphWeeklyUseCase,
    val mealGraphWeeklyMapper: MealMappers,
) : BaseViewModel() {

    val weeklyGraphState: MutableStateFlow<MealGraphWeeklyViewState> =
        MutableStateFlow(MealGraphWeeklyViewState())
    val weeklyGraphResult: MutableStateFlow<MealWeeklyState> =
        MutableStateFlow(MealWeeklyState(null))

    /** Loads the weekly graph for startDate..endDate (yyyy/M/d) into weeklyGraphResult. */
    fun getMealGraphWeekly(startDate: String, endDate: String) =
        viewModelScope.launch { LoadGraphWeeklyJob(this@MealGraphWeeklyViewModel, startDate, endDate).load() }

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        weeklyGraphState.update { MealGraphWeeklyViewState() }
    }
}
