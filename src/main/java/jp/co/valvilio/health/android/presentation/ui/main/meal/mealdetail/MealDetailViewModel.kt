package jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail

import app.dialog.BaseViewModel
import app.dialog.Settings2
import com.google.android.gms.internal.measurement.p5_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.meal.ui.MealDetailStateUpdater
import app.meal.ui.MealDetailViewState
import app.meal.ui.MealGraphState
import calorie.meal.usecase.GetMealGraphDailyUseCase
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime

class MealDetailViewModel(
    val getMealDailyUseCase: GetMealGraphDailyUseCase,
    val mealGraphDailyMapper: p5_2,
) : BaseViewModel() {

    var selectedDateTime: LocalDateTime? = null
    val mealDetailState: MutableStateFlow<MealDetailViewState> =
        MutableStateFlow(MealDetailViewState())
    /**
     * This is a plain field, not a flow, so changes to it are not observed by the view.
     */
    var isRefreshing: Boolean = false
    val mealGraphState: MutableStateFlow<MealGraphState> =
        MutableStateFlow(MealGraphState(null))

    /**
     * The work runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * returned Job lets the caller cancel it or wait for it.
     */
    fun loadMealDetail(): Job {
        return viewModelScope.launch { MealDetailStateUpdater(this@MealDetailViewModel, true).update() }
    }


    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        mealDetailState.update { MealDetailViewState() }
    }
}
