/*
 * Runs a dish search through createMealUseCase and turns the result into view-model state. Loading
 * is raised first and cleared on every outcome. Each emitted result is posted as an Event on
 * dishesEvents, while a failure is sorted by its ApiError code into uiState, mealState and
 * navigationEvents updates.
 */
package analysis

import app.error.toApiError
import app.error.ApiError
import app.dialog.Event
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.util.postUnitValue
import meal.usecase.SetSkipMealUseCase
import app.viewdata.DishViewDataModel

/**
 * SearchDishesCoroutine handle search food
 */
suspend fun AnalyzeDishViewModel.searchDishes(
    text: String,
    source: String,
    expanded: Boolean,
    currentSelectedDishes: List<DishViewDataModel>
) {
    uiState.update {
        it.copy(isLoading = true)
    }
    // catch only sees failures from the flow upstream of it; an exception thrown inside collect is
    // not handled here.
    createMealUseCase.execute(
        SetSkipMealUseCase.Params(text, source, expanded, currentSelectedDishes)
    )
        .catch { throwable ->
            val error = throwable.toApiError()
            when (error.code) {
                // Code 606 reaches the UI as an ErrorResult carrying code 607 and the error
                // message, or an empty message when there is none.
                606 -> {
                    uiState.update {
                        it.copy(isLoading = false,
                            exception = ApiError.ErrorResult(
                                error.message ?: "",
                                607))
                    }
                }
                1001 -> {
                    // The detail holds comma-separated dish ids that are compared exactly. For
                    // example, detail a,b selects the dishes whose calomealId is a or b and
                    // deselects all others; any spaces after the commas stay part of the ids.
                    val errorIds = error.detail.split(",")

                    // mark the dishes whose ids were reported in the error
                    mealState.update {
                        it.copy(
                            currentSelectedDishes = it.currentSelectedDishes.map {dish ->
                                dish.copy(isSelected = dish.calomealId in errorIds)
                            }
                        )
                    }

                    uiState.update {
                        it.copy(isLoading = false)
                    }
                    // Runs after the selection update, so mealState already marks the reported
                    // dishes by the time expanded turns true and the navigation event is posted.
                    mealState.update {
                        it.copy(expanded = true)
                    }
                    navigationEvents.postUnitValue()
                }
                else -> {
                    uiState.update {
                        it.copy(isLoading = false,
                            exception = error)
                    }
                }
            }
        }.collect { data ->
            uiState.update {
                it.copy(isLoading = false)
            }
            // Each emitted result first clears loading, then is wrapped in a new Event and posted.
            dishesEvents.postValue(Event(data))
        }
}
