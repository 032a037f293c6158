package jp.co.valvilio.health.android.presentation.ui.main.meal.add

import app.meal.add.AddMealDishState
import app.meal.add.AddMealState
import app.meal.add.AddMealViewState
import meal.usecase.CheckSkipMealUseCase
import meal.usecase.SetSkipMealUseCase
import meal.usecase.GetRecentlyDishesUseCase
import meal.usecase.SearchDishUseCase
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import androidx.lifecycle.viewModelScope
import app.health.model.TrackingUser
import kotlin.Unit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.postUnitValue
import app.nutrition.NutritionMapper
import app.meal.add.AddMealSearchCoroutine
import app.meal.add.MealItemCollector
import app.error.toApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import net.dorveza.Redirect
import app.viewdata.DishViewDataModel

/**
 * checkSkipMealUseCase is the only use case not handed to BaseViewModel.
 */
class AddMealViewModel(
    val savedStateHandle: SavedStateHandle,
    val createMealUseCase: SetSkipMealUseCase,
    private val checkSkipMealUseCase: CheckSkipMealUseCase,
    private val getRecentlyDishesUseCase: GetRecentlyDishesUseCase,
    private val searchDishUseCase: SearchDishUseCase,
    val dishMapper: NutritionMapper
) : BaseViewModel(
    createMealUseCase,
    getRecentlyDishesUseCase,
    searchDishUseCase,
) {
    /**
     * addMealState and selectedDishesState are exposed as MutableStateFlow, so callers can write
     * them directly.
     */
    val addMealState = MutableStateFlow(AddMealViewState())

    private val _registerTimeState = MutableStateFlow(AddMealState())
    val registerTimeState: MutableStateFlow<AddMealState> get() = _registerTimeState
    val selectedDishesState = MutableStateFlow(AddMealDishState())

    // The screen scrolls its list to the top on mealSavedEvent, asks before saving a skipped meal
    // on a true skipMealEvent, and clears its photo cache on errorEvent.
    val mealSavedEvent = MutableLiveData<Box<Unit>>()
    val skipMealEvent = MutableLiveData<Box<Boolean>>()
    val errorEvent = MutableLiveData<Box<Unit>>()

    var photoUri: Uri? = null
    // The tracking events that a saved meal returns; the screen logs each one.
    val recentDishesEvent = MutableLiveData<Box<List<TrackingUser>>>()

    /**
     * At construction _registerTimeState still holds its default value. Any saved non-null time
     * unequal to that default therefore sets Redirect(-1, false) on addMealState. A missing key
     * posts errorEvent instead, and a key present with a null value does neither.
     */
    init {
        val hasRegisterTime = savedStateHandle.contains("KEY_REGISTER_TIME")
        if (hasRegisterTime) {
            val registerTime = savedStateHandle.get<Long>("KEY_REGISTER_TIME")
            if (registerTime != null && registerTime != _registerTimeState.value.registerTime) {
                addMealState.update {
                    it.copy(redirect = Redirect(-1, false))
                }
            }
        } else {
            errorEvent.postUnitValue()
        }
    }


    /**
     * Every event resets addMealState entirely, which also drops a redirect set during init.
     */
    override fun handleEvent(event: Settings2?) {
        addMealState.update {
            AddMealViewState()
        }
    }

    /**
     * Sends the meal; a skipped meal goes with no dishes. AddMealSearchCoroutine reports the
     * outcome through addMealState, selectedDishesState and mealSavedEvent.
     */
    fun saveMeal(
        date: String,
        mealType: String,
        isSkipMeal: Boolean,
        selectedDishItems: List<DishViewDataModel>
    ) {
        this.viewModelScope
            .launch {
                AddMealSearchCoroutine(this@AddMealViewModel, date, mealType, isSkipMeal, selectedDishItems).search()
            }
    }

    /**
     * Loads the dishes recorded lately into recentlyDishes, with the amounts of dishes already
     * selected.
     */
    suspend fun addMealSuggestionsLoader() {
        getRecentlyDishesUseCase(null)
            .catch { error ->
                addMealState.update { it.copy(exception = error.toApiError()) }
            }
            .collect(MealItemCollector<List<DishViewDataModel>>(FlowCollector { dishes ->
                selectedDishesState.update {
                    it.copy(recentlyDishes = mergeDishScores(dishes as List<DishViewDataModel>, it.currentSelectedDishes))
                }
            }, this))
    }

    /**
     * Asks whether a skipped meal needs confirming; skipMealEvent carries the answer.
     */
    suspend fun addMealFetchJob(date: String, mealType: String) {
        addMealState.update { it.copy(isLoading = true) }
        checkSkipMealUseCase(CheckSkipMealUseCase.Params(date, mealType))
            .catch { error ->
                addMealState.update { it.copy(isLoading = false, exception = error.toApiError()) }
            }
            .collect { showPopup ->
                addMealState.update { it.copy(isLoading = false) }
                skipMealEvent.postValue(Box(showPopup))
            }
    }

    fun searchDishes(keyword: String) {
        viewModelScope.launch { addMealSearchJob(keyword) }
    }

    /**
     * Searches dishes by keyword; an empty keyword clears the search results.
     */
    suspend fun addMealSearchJob(keyword: String) {
        if (keyword.isEmpty()) {
            selectedDishesState.update { it.copy(keyword = keyword, searchDishes = null) }
            return
        }
        selectedDishesState.update { it.copy(isSearching = true) }
        searchDishUseCase(keyword)
            .catch { error ->
                addMealState.update { it.copy(exception = error.toApiError()) }
                selectedDishesState.update { it.copy(isSearching = false) }
            }
            .collect(MealItemCollector<List<DishViewDataModel>>(FlowCollector { dishes ->
                selectedDishesState.update {
                    it.copy(
                        searchDishes = mergeDishScores(dishes as List<DishViewDataModel>, it.currentSelectedDishes),
                        keyword = keyword,
                        isSearching = false
                    )
                }
            }, this))
    }

    /**
     * Each detail entry takes the ratio of the search entry with the same calomealId, or 100.0 if
     * there is none. It counts as selected only when a match was found. Example: detail A,B and
     * search A with ratio 50 give A(50, selected) and B(100.0, not selected).
     */
    private fun mergeDishScores(
        detail: List<DishViewDataModel>, search: List<DishViewDataModel>
    ): List<DishViewDataModel> {
        val list = detail.map { dishDetail ->
            val foundSearchDish = search.find { dishSearch -> dishDetail.calomealId == dishSearch.calomealId }
            dishDetail.copy(
                ratio = foundSearchDish?.getRatio() ?: 100.0,
                isSelected = foundSearchDish != null
            )
        }

        return list
    }

    /**
     * The dish is upserted into the selected list by calomealId. An existing entry gets the dish's ratio and the
     * flags; otherwise the dish is appended. The recent and search lists change only if they
     * already contain that calomealId, and a null list stays null.
     */
    fun updateSelectedDish(dish: DishViewDataModel) {
        val currentState = selectedDishesState.value
        val selectedDishes = currentState.currentSelectedDishes.toMutableList()
        val recentlyDishes = currentState.recentlyDishes?.toMutableList()
        val searchDishes = currentState.searchDishes?.toMutableList()

        // Find the dish in each list
        val index = selectedDishes.indexOfFirst { it.calomealId == dish.calomealId }
        val recentlyIndex = recentlyDishes?.indexOfFirst { it.calomealId == dish.calomealId }
        val searchIndex = searchDishes?.indexOfFirst { it.calomealId == dish.calomealId }
        if (index > -1) {
            selectedDishes[index] =
                selectedDishes[index].copy(ratio = dish.getRatio(), isSelected = true)
        } else {
            selectedDishes.add(dish.copy(isSelected = true))
        }
        if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
            recentlyDishes[recentlyIndex] =
                recentlyDishes[recentlyIndex].copy(ratio = dish.getRatio(), isSelected = true)
        }
        if (searchDishes != null && searchIndex != null && searchIndex > -1) {
            searchDishes[searchIndex] =
                searchDishes[searchIndex].copy(ratio = dish.getRatio(), isSelected = true)
        }

        // Update the selected dishes state
        selectedDishesState.update {
            it.copy(
                currentSelectedDishes = selectedDishes,
                recentlyDishes = recentlyDishes,
                searchDishes = searchDishes
            )
        }
    }

    /**
     * This only updates the in-memory state and leaves KEY_REGISTER_TIME in savedStateHandle
     * unchanged.
     */
    fun setRegisterTime(registerTimeData: Long) {
        _registerTimeState.update {
            it.copy(registerTime = registerTimeData)
        }
    }
}
