/*
 * Loads a meal summary by id into two state flows: a failure stores the error and resets the dish
 * state, while results clear loading and become a new MealState.
 */
package app.meal

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun MealViewModel.loadMealCoroutine(mealId: String) {
    getMealSummaryUseCase.execute(mealId).catch { error ->
        mealSummaryState.update { MealViewState(false, error.toApiError()) }
        mealDishState.update { MealState() }
    }.collect(
        MealFlowCollector({
            mealSummaryState.update { it.copy(isLoading = false) }
            // The old state is ignored; `it` is the value given to the outer callback.
            mealDishState.update { _ ->
                MealState(it)
            }
        }, this)
    )
}
