/*
 * Marks loadState as loading, then runs saveDishDetailUseCase with the dish id and ratio,
 * suspending until its flow finishes. A failure stores the mapped ApiError and clears loading;
 * each emitted value clears loading and posts deleteEvent.
 */
package dishdetail

import app.error.ApiError
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import calorie.meal.usecase.GetMealRatioUseCase
import app.util.postUnitValue

suspend fun DishDetailViewModel.loadDishDetail(dishId: String, ratio: Int) = loadState.update { it.copy(isLoading = true) }.also {
    @Suppress("EXPERIMENTAL_API_USAGE")
    saveDishDetailUseCase.execute(GetMealRatioUseCase.Params(id = dishId, ratio = ratio))
        .catch { ex ->
            loadState.update {
                // Error code 606 is reported as 1001 with an empty message
                val newError = if (ex.toApiError().code == 606) {
                    ApiError.ErrorResult(message = "", code = 1001)
                } else {
                    ex.toApiError()
                }
                it.copy(
                    isLoading = false,
                    exception = newError
                )
            }
        }
        .collect {
            // catch sits before collect, so it covers only errors from the use case, not failures
            // in this block.
            loadState.update { it.copy(isLoading = false) }
            deleteEvent.postUnitValue()
        }
}
