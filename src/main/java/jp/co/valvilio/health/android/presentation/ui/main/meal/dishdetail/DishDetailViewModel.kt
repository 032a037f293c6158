/*
 * Holds the dish-detail screen's state in two StateFlows: loadState for view status and
 * dishDetailState for the dish data. getDishDetail, deleteDish and saveDish each launch a
 * coroutine in viewModelScope that runs refreshDishDetail or loadDishDetail, so their work stops
 * when the ViewModel is cleared. deleteEvent and saveEvent are LiveData outlets for results.
 * setServings rewrites the loaded dish in dishDetailState directly, without a coroutine.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import dishdetail.DishDetailState
import dishdetail.DishDetailViewState
import dishdetail.loadDishDetail
import dishdetail.refreshDishDetail
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import calorie.meal.usecase.DeleteDishUseCase
import calorie.meal.usecase.GetDishUseCase
import calorie.meal.usecase.GetMealRatioUseCase
import app.viewdata.DishDetailNutritionItemMapperHolder
import app.viewdata.DishDetailNutritionItemViewDataModel

class DishDetailViewModel(
    val getDishDetailUseCase: GetDishUseCase,
    val deleteDishUseCase: DeleteDishUseCase,
    val saveDishDetailUseCase: GetMealRatioUseCase,
    val dishDetailMapper: DishDetailNutritionItemMapperHolder,
) : BaseViewModel() {

    val loadState: MutableStateFlow<DishDetailViewState> =
        MutableStateFlow(DishDetailViewState())
    val dishDetailState: MutableStateFlow<DishDetailState> =
        MutableStateFlow(DishDetailState(null))

    val deleteEvent = MutableLiveData<Box<Unit>>()
    val saveEvent = MutableLiveData<Box<Unit>>()

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        loadState.update { DishDetailViewState() }
    }

    /** Loads the dish with [dishId] into dishDetailState. */
    fun getDishDetail(dishId: String) = viewModelScope.launch { refreshDishDetail(dishId) }

    /** Deletes the dish; saveEvent follows on success. */
    fun deleteDish(dishId: String) = viewModelScope.launch { loadDishDetail(dishId) }

    /** Saves the dish with the chosen ratio; deleteEvent follows on success. */
    fun saveDish(dishId: String, ratio: Int) = viewModelScope.launch { loadDishDetail(dishId, ratio) }

    /**
     * Runs inside dishDetailState.update, which retries the lambda if another writer changed the
     * value first, so the lambda only builds a new state. When no dish is loaded, the safe call
     * yields null and the state stays DishDetailState(null).
     */
    fun setServings(servings: Int) {
        dishDetailState.update { state ->
            val currentState = state.dishDetailViewDataModel
            DishDetailState(currentState?.copy(
                ratio = servings,
                nutritions = currentState.nutritions.map { item ->
                    DishDetailNutritionItemViewDataModel(
                        nutritionValue = item.nutritionValue,
                        label = item.label,
                        attribute = item.attribute,
                        unit = item.unit,
                        servings = servings
                    )
                }
            ))
        }
    }

}
