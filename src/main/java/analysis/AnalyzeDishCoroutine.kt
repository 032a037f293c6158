/*
 * Runs one dish-image analysis through the view model's use case and writes the outcome into the
 * view model's shared state flows. Invoke first sets loading in uiState, then collects the use
 * case flow through DishMappingCollector, which maps each Dish to view data and hands the list to
 * ResultCollector. Failures end in catch, which clears loading and records an error.
 */
package analysis

import app.error.toApiError
import app.error.ApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import meal.usecase.AnalyzeDishUseCase
import app.viewdata.DishViewDataModel

class AnalyzeDishCoroutine(
    private val model: AnalyzeDishViewModel,
    private val fileName: String,
    private val mimeType: String,
    private val imageBytes: ByteArray
) {
    suspend operator fun invoke() {
        model.uiState.update {
            it.copy(isLoading = true)
        }

        val params = AnalyzeDishUseCase.Params(fileName, mimeType, imageBytes)
        model.analyzeDishUseCase
            .execute(params)
            .catch { error ->
                val apiError = error.toApiError()
                // Error 606 is shown as is; any other failure is reported as 608.
                model.uiState.update {
                    if (apiError.code == 606) {
                        it.copy(isLoading = false, exception = apiError)
                    } else {
                        it.copy(isLoading = false, exception = ApiError.CodeError(608, ""))
                    }
                }
            }
            .collect(DishMappingCollector(ResultCollector(model), model))
    }

    /**
     * Each emission clears loading; a later non-empty emission replaces searchDishes stored by an
     * earlier one.
     */
    private class ResultCollector(
        private val model: AnalyzeDishViewModel,
    ) : FlowCollector<List<DishViewDataModel>> {
        override suspend fun emit(value: List<DishViewDataModel>) {
            // An empty result is reported like a failed analysis, code 608, and mealState keeps
            // its previous searchDishes.
            if (value.isEmpty()) {
                model.uiState.update {
                    it.copy(isLoading = false, exception = ApiError.CodeError(608, ""))
                }
            } else {
                model.uiState.update { it.copy(isLoading = false) }
                model.mealState.update { it.copy(searchDishes = value) }
            }
        }
    }
}
