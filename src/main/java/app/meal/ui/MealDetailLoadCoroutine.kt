/*
 * Loads one day's meal graph for a date and meal type into the view model. It marks the detail
 * state as loading, then collects the use case's flow through a MealGraphCollector wrapped around
 * a StateUpdateCollector. On an upstream error it clears loading and stores the error as an API
 * error. load suspends, so it must run in a coroutine.
 */
package app.meal.ui

import calorie.meal.usecase.GetMealGraphDailyUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class MealDetailLoadCoroutine(
    private val viewModel: MealDetailViewModel,
    private val date: String,
    private val mealType: String
) {

    suspend fun load() {
        viewModel.mealDetailState.update {
            it.copy(isLoading = true)
        }
        viewModel.getMealDailyUseCase
            .invoke(
                GetMealGraphDailyUseCase.Params(date, mealType)
            )
            .catch { throwable ->
                viewModel.mealDetailState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        exception = throwable.toApiError()
                    )
                }
            }.collect(
                MealGraphCollector(
                    StateUpdateCollector(viewModel),
                    viewModel,
                    mealType
                )
            )
    }
}
