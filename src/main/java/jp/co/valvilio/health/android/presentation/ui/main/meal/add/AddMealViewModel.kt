package jp.co.valvilio.health.android.presentation.ui.main.meal.add

import app.meal.add.AddMealDishState
import app.meal.add.AddMealState
import app.meal.add.AddMealViewState
import meal.usecase.CheckSkipMealUseCase
import addmealusecase.CreateMealUseCase
import meal.usecase.GetRecentlyDishesUseCase
import meal.usecase.SearchDishUseCase
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import androidx.lifecycle.viewModelScope
import healthcheck.HealthCheckAssessment
import kotlin.Unit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.postUnitValue
import mapper.DishMapper
import net.dorveza.Redirect
import app.viewdata.DishViewDataModel

/**
 * checkSkipMealUseCase is the only use case not handed to BaseViewModel.
 */
class AddMealViewModel(
    val savedStateHandle: SavedStateHandle,
    private val createMealUseCase: CreateMealUseCase,
    private val checkSkipMealUseCase: CheckSkipMealUseCase,
    private val getRecentlyDishesUseCase: GetRecentlyDishesUseCase,
    private val searchDishUseCase: SearchDishUseCase,
    val dishMapper: DishMapper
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
    val registerTimeState: StateFlow<AddMealState> get() = _registerTimeState
    val selectedDishesState = MutableStateFlow(AddMealDishState())

    val mealSavedEvent = MutableLiveData<Box<Unit>>()
    val skipMealEvent = MutableLiveData<Box<Boolean>>()
    val errorEvent = MutableLiveData<Box<Unit>>()

    var photoUri: Uri? = null
    val recentDishesEvent = MutableLiveData<Box<List<HealthCheckAssessment>>>()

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
     * date must be a numeric string, because toInt throws NumberFormatException otherwise.
     */
    fun saveMeal(
        date: String,
        mealType: String,
        gotGoalAchievement: Boolean,
        dishes: List<DishViewDataModel>
    ) {
        this.viewModelScope
            .launch {
                // map is eager, so every dish is searched before firstOrNull picks the first
                // non-empty result. Each failed search posts errorEvent, so one save can post
                // several. If no search returns dishes, nothing is created and mealSavedEvent is
                // not posted.
                dishes.map { dish ->
                    searchDishUseCase.searchDish(
                        dish.k, dish.s, dish.name, dish.ked, dish.pro, dish.fat, dish.car
                    ).fold(
                        onSuccess = {
                            it.dishes
                        }, onFailure = {
                            errorEvent.postUnitValue()
                            null
                        }
                    )
                }.firstOrNull { !it.isNullOrEmpty() }?.let { fullDishList ->
                    val mergedDishScore = mergeDishScores(fullDishList, dishes)
                    // This is reached only with a non-empty dish list. Success posts
                    // mealSavedEvent and failure posts errorEvent.
                    createMealUseCase.createMeal(
                        date.toInt(),
                        mealType,
                        mergedDishScore.map { dish ->
                            DishData(dish)
                        },
                        gotGoalAchievement,
                    ).fold(onSuccess = {
                        mealSavedEvent.postUnitValue()
                    }, onFailure = {
                        errorEvent.postUnitValue()
                    })
                }
            }
    }

    /**
     * Each detail entry takes s from the search entry with the same k, or 100.0 if there is none.
     * It counts as selected only when a match was found, and isDeleted is always reset. Example:
     * detail k=A,B and search A with s=50 give A(s=50, selected) and B(s=100.0, not selected).
     */
    private fun mergeDishScores(
        detail: List<DishViewDataModel>, search: List<DishViewDataModel>
    ): List<DishViewDataModel> {
        val list = detail.map { dishDetail ->
            val foundSearchDish = search.find { dishSearch -> dishDetail.k == dishSearch.k }
            dishDetail.copy(
                s = foundSearchDish?.s ?: 100.0,
                isDeleted = false,
                isSelected = foundSearchDish != null
            )
        }

        return list
    }

    /**
     * The dish is upserted into the selected list by k. An existing entry gets dish.s and the
     * flags; otherwise the dish is appended. The recent and search lists change only if they
     * already contain that k, and a null list stays null.
     */
    fun updateSelectedDish(dish: DishViewDataModel) {
        val currentState = selectedDishesState.value
        val selectedDishes = currentState.currentSelectedDishes.toMutableList()
        val recentlyDishes = currentState.recentlyDishes?.toMutableList()
        val searchDishes = currentState.searchDishes?.toMutableList()

        // Find the dish in each list
        val index = selectedDishes.indexOfFirst { it.k == dish.k }
        val recentlyIndex = recentlyDishes?.indexOfFirst { it.k == dish.k }
        val searchIndex = searchDishes?.indexOfFirst { it.k == dish.k }
        if (index > -1) {
            selectedDishes[index] =
                selectedDishes[index].copy(s = dish.s, isDeleted = false, isSelected = true)
        } else {
            selectedDishes.add(dish.copy(isDeleted = false, isSelected = true))
        }
        if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
            recentlyDishes[recentlyIndex] =
                recentlyDishes[recentlyIndex].copy(s = dish.s, isDeleted = false, isSelected = true)
        }
        if (searchDishes != null && searchIndex != null && searchIndex > -1) {
            searchDishes[searchIndex] =
                searchDishes[searchIndex].copy(s = dish.s, isDeleted = false, isSelected = true)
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
