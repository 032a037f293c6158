/*
 * Deletes a dish through the view model's delete use case and reports progress in loadState.
 * Loading is switched on first. A failing flow replaces the state with a non-loading error state.
 * Each successful emission clears loading and posts a save event.
 */
package dishdetail

import app.error.ApiError
import app.util.postUnitValue
import calorie.meal.usecase.DeleteDishUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun DishDetailViewModel.loadDishDetail(dishId: String) {
    // Set before execution starts, so loading shows for the whole time the deletion runs.
    loadState.update { it.withLoading(true) }
    deleteDishUseCase.execute(DeleteDishUseCase.Params(dishId))
        .catch { ex ->
            loadState.update {
                // Error code 606 is reported as an error result with code 1002
                val error = ex.toApiError().let { first ->
                    if (first.code == 606) {
                        ApiError.ErrorResult("", 1002)
                    } else {
                        first
                    }
                }
                // Built fresh rather than from the previous state, so loading is false whatever
                // the prior value was.
                DishDetailViewState(false, error)
            }
        }
        .collect {
            loadState.update { it.withLoading(false) }
            // Posted once per upstream emission, after loading has already been cleared.
            saveEvent.postUnitValue()
        }
}
