/*
 * Deletes a meal through the use case and reports progress in mealSummaryState: loading is set
 * first, a failure replaces the state with the error, and success clears loading and posts a meal
 * event.
 */
package app.meal

import app.error.ApiError
import app.util.postUnitValue
import calorie.meal.usecase.DeleteDishUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun MealViewModel.deleteMealCoroutine(mealId: String) {
    // Set before the call so that loading shows until the catch or collect branch resets it.
    mealSummaryState.update { it.copy(isLoading = true) }
    deleteDishUseCase.execute(
        DeleteDishUseCase.Params(mealId)
    ).catch { error ->
        mealSummaryState.update {
            // error code 606 is replaced by an error with code 1002
            if (error.toApiError().code == 606) {
                MealViewState(false, ApiError.ErrorResult("", 1002))
            } else {
                // Builds a new MealViewState rather than copying, so other fields go back to
                // defaults.
                MealViewState(false, error.toApiError())
            }
        }
    }.collect {
        mealSummaryState.update { it.copy(isLoading = false) }
        mealEvents.postUnitValue()
    }
}
