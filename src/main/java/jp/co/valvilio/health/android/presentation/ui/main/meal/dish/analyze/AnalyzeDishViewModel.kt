/*
 * Keeps the state of a dish-analysis screen in three flows: UI state, a submit flag, and meal
 * state that holds the selected dishes, the search results and the image URI. addOrUpdateDish
 * merges a picked dish into the selected list, updates any matching search result in place, and
 * raises the submit flag. setImageUri records the photo. saveMeal hands a caller-supplied list and
 * flag to UpdateDishStateAction inside viewModelScope, so it does not read mealState itself.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import analysis.AnalyzeDishDataState
import analysis.AnalyzeDishDishState
import analysis.AnalyzeDishState
import analysis.UpdateDishStateAction
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.health.model.TrackingUser
import app.nutrition.NutritionMapper
import app.viewdata.DishViewDataModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import meal.usecase.AnalyzeDishUseCase
import meal.usecase.SetSkipMealUseCase

class AnalyzeDishViewModel(
    val createMealUseCase: SetSkipMealUseCase,
    val analyzeDishUseCase: AnalyzeDishUseCase,
    val dishMapper: NutritionMapper
): BaseViewModel(createMealUseCase, analyzeDishUseCase) {
    private val _uiState = MutableStateFlow(AnalyzeDishState())
    val uiState get() = _uiState
    private val _submitState = MutableStateFlow(AnalyzeDishDataState())
    val submitState get() = _submitState
    private val _mealState = MutableStateFlow(AnalyzeDishDishState())
    val mealState get() = _mealState
    val navigationEvents = MutableLiveData<Box<Unit>>()
    val dishesEvents = MutableLiveData<Box<List<TrackingUser>>>()

    /**
     * The event's content is ignored: any event, null included, replaces the UI state with a new
     * default.
     */
    override fun handleEvent(event: Settings2?) {
        _uiState.update {
            AnalyzeDishState()
        }
    }

    /**
     * Dishes match by calomealId. A dish already selected only takes the new ratio. An unselected
     * dish is appended. Both are marked selected.
     */
    fun addOrUpdateDish(dish: DishViewDataModel) {
        val list = _mealState.value.currentSelectedDishes.toMutableList()
        // When searchDishes is null, only the selected list changes and searchDishes stays null.
        val data = _mealState.value.searchDishes?.toMutableList()
        val index = list.indexOfFirst { it.calomealId == dish.calomealId }
        val indexData = data?.indexOfFirst { it.calomealId == dish.calomealId }
        if (index > -1) {
            list[index] = list[index].copy(ratio = dish.getRatio(), isSelected = true)
        } else {
            list.add(dish.copy(isSelected = true))
        }
        // A dish that is not among the search results is still added to the selected list, because
        // search results are only changed in place and never appended to.
        if (data != null && indexData != null && indexData > -1) data[indexData] = data[indexData].copy(ratio = dish.getRatio(), isSelected = true)
        // The submit flag is set to true on every call, whether the dish was added or only
        // updated.
        _submitState.update {
            AnalyzeDishDataState(true)
        }
        // Both lists are written in one update, so collectors never see one list changed without
        // the other.
        _mealState.update {
            it.copy(
                currentSelectedDishes = list,
                searchDishes = data
            )
        }
    }

    /**
     * Only imageUri is replaced; the selected dishes and search results are kept.
     */
    fun setImageUri(imageUri: Uri) {
        _mealState.update {
            it.copy(imageUri = imageUri)
        }
    }

    fun saveMeal(
        currentSelectedDishes: ArrayList<DishViewDataModel>,
        isAnalysis: Boolean
    ){
        // Runs UpdateDishStateAction with the passed list and flag.
        viewModelScope.launch { UpdateDishStateAction(this@AnalyzeDishViewModel, currentSelectedDishes, isAnalysis)() }
    }
}
