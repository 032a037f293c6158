/*
 * Holds the meal detail screen's state: mealDetailState for view status, mealGraphState for daily
 * graph data, and the plain fields selectedDateTime and isRefreshing. Both loading methods pass
 * this whole ViewModel to a helper, MealDetailStateUpdater or MealDetailLoadCoroutine, launched in
 * viewModelScope, and return its Job. handleEvent resets only mealDetailState.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.viewdata.MealGraphDailyMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.meal.ui.MealDetailStateUpdater
import app.meal.ui.MealDetailLoadCoroutine
import app.meal.ui.MealDetailViewState
import app.meal.ui.MealGraphState
import calorie.meal.usecase.GetMealGraphDailyUseCase
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime

class MealDetailViewModel(
    val getMealDailyUseCase: GetMealGraphDailyUseCase,
    val mealGraphDailyMapper: MealGraphDailyMapper,
) : BaseViewModel() {

    /**
     * These are plain vars rather than flows, so changing selectedDateTime or isRefreshing
     * notifies no observer.
     */
    var selectedDateTime: LocalDateTime? = null
    val mealDetailState: MutableStateFlow<MealDetailViewState> =
        MutableStateFlow(MealDetailViewState())
    var isRefreshing: Boolean = false
    val mealGraphState: MutableStateFlow<MealGraphState> =
        MutableStateFlow(MealGraphState(null))

    fun onMealTabChanged(): Job {
        return viewModelScope.launch { MealDetailStateUpdater(this@MealDetailViewModel, true).update() }
    }

    fun loadMealDetail(date: String, mealType: String): Job {
        return viewModelScope.launch { MealDetailLoadCoroutine(this@MealDetailViewModel, date, mealType).load() }
    }


    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        mealDetailState.update { MealDetailViewState() }
    }
}
