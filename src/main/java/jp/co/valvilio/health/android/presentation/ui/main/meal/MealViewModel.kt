/*
 * Holds the meal screen's summary, dish and user info states, a LiveData of Box<Unit> events and
 * two plain flags. loadMealSummary launches loadMealCoroutine for a date on viewModelScope.
 * setLoading and setDeleteError each change one field of the summary with copy and keep the rest.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal

import androidx.lifecycle.viewModelScope
import app.error.ApiError
import app.meal.loadMealCoroutine
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlin.Unit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.meal.MealState
import app.meal.MealViewState
import calorie.meal.usecase.DeleteDishUseCase
import calorie.meal.usecase.GetMealSummaryUseCase
import app.profile.detail.ProfileDetailUserInfoState
import app.viewdata.MealViewDataMapper

class MealViewModel(
    val getMealSummaryUseCase: GetMealSummaryUseCase,
    val deleteDishUseCase: DeleteDishUseCase,
    val mealMapper: MealViewDataMapper
) : BaseViewModel() {

    // Meal View State
    private val _mealSummaryState = MutableStateFlow(MealViewState())
    val mealSummaryState: MutableStateFlow<MealViewState> = _mealSummaryState

    private val _mealDishState = MutableStateFlow(MealState(null))
    val mealDishState: MutableStateFlow<MealState> = _mealDishState

    val mealEvents = MutableLiveData<Box<Unit>>()

    //User Info
    private val _userInfoState = MutableStateFlow(ProfileDetailUserInfoState(null))
    val userInfoState: MutableStateFlow<ProfileDetailUserInfoState> = _userInfoState
    /**
     * This is a plain var, so changing it notifies no observer.
     */
    var isLoadingMeal = false

    /**
     * Set once a meal error has been met; MealFragment leaves the first network error unshown.
     */
    var isErrorShown = false

    override fun handleEvent(event: Settings2?) {
        _mealSummaryState.update {
            // Any event, null included, replaces the whole summary with a fresh MealViewState, so
            // values set through setDeleteError or setLoading are replaced by the defaults.
            MealViewState()
        }
    }

    fun setDeleteError(error: ApiError?) {
        _mealSummaryState.update { it.copy(exception = error) }
    }

    fun loadMealSummary(date: String) {
        // Each call launches its own coroutine, so a load for an earlier date is not cancelled.
        viewModelScope.launch { loadMealCoroutine(date) }
    }

    fun setLoading(isLoading: Boolean) {
        _mealSummaryState.update { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }
}
