package app.meal.ui

import calorie.meal.usecase.GetMealGraphDailyUseCase.MealGraphDailyParams
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class MealDetailLoadCoroutine(
    private val viewModel: MealDetailViewModel,
    private val mealId: String,
    private val date: String
) {

    /**
     * Suspends until the flow completes. Loading is shown before the request starts.
     */
    suspend fun load() {
        viewModel.mealDetailState.update {
            it.copy(isLoading = true)
        }
        viewModel.getMealDailyUseCase
            .invoke(
                MealGraphDailyParams(mealId, date)
            )
            .catch { throwable ->
                viewModel.mealDetailState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        error = throwable.toApiError()
                    )
                }
            }.collect(
                ForwardingCollector(
                    StateUpdateCollector(viewModel),
                    viewModel,
                    date
                )
            )
    }
}
