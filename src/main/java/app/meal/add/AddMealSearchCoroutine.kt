/*
 * Runs one dish search through the view model's use case and sends the outcome into its state
 * flows. Loading is switched on first. Each error branch and the result collector switch it off
 * again. Failures are sorted by error code, and successful emissions go to
 * AddMealSearchResultCollector.
 */
package app.meal.add

import app.util.postUnitValue
import app.error.ApiError
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.DishViewDataModel
import meal.usecase.SetSkipMealUseCase

class AddMealSearchCoroutine(
    private val viewModel: AddMealViewModel,
    private val keyword: String,
    private val sortKey: String,
    private val includeRecent: Boolean,
    private val selectedDishes: List<DishViewDataModel>,
) {
    suspend fun search() {
        viewModel.addMealState.update { it.copy(isLoading = true) }
        // The keyword, sort key, recent flag and selected dishes are passed unchanged as the
        // use-case parameters.
        val params =
            SetSkipMealUseCase.Params(keyword, sortKey, includeRecent, selectedDishes)
        viewModel.createMealUseCase(params)
            .catch { throwable ->
                val error = throwable.toApiError()
                when (error.code) {
                    // Code 606 is reported as an ApiError.ErrorResult that carries code 607 and
                    // the error message, or an empty string when the error has no message.
                    606 -> {
                        val msg = error.message ?: ""
                        viewModel.addMealState.update {
                            it.copy(
                                isLoading = false,
                                exception = ApiError.ErrorResult(msg, 607),
                            )
                        }
                    }
                    1001 -> {
                        // The error detail lists the affected dish ids, separated by commas
                        val ids = error.detail.split(",")
                        viewModel.selectedDishesState.update {
                            // Every dish gets ratio 0, and only those listed in the detail stay
                            // selected.
                            it.copy(
                                currentSelectedDishes =
                                    it.currentSelectedDishes.map { dish ->
                                        dish.copy(
                                            ratio = 0.0,
                                            isSelected = dish.calomealId in ids,
                                        )
                                    },
                            )
                        }
                        // After the selection is rewritten, loading ends, the dish list is marked
                        // expanded and mealSavedEvent fires.
                        viewModel.addMealState.update { it.copy(isLoading = false) }
                        viewModel.selectedDishesState.update { it.copy(expanded = true) }
                        viewModel.mealSavedEvent.postUnitValue()
                    }
                    else ->
                        viewModel.addMealState.update {
                            it.copy(isLoading = false, exception = error)
                        }
                }
            }
            .collect(AddMealSearchResultCollector(viewModel))
    }
}
