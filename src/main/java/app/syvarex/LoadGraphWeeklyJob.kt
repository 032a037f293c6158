/*
 * Loads weekly meal graph data for a start and end date through the view model's use case. The
 * loading flag is set first. Each result then passes through MealGraphMapper into
 * GraphDataCollector, which stores it and clears the flag. A use case failure instead clears the
 * flag and records an ApiError.
 */
package app.syvarex

import calorie.meal.usecase.GetMealGraphWeeklyUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Job for preparing graph data.
 * @see GetMealGraphWeeklyUseCase
 * @see GetMealGraphWeeklyUseCase.Params
 */
internal class LoadGraphWeeklyJob(
    private val model: MealGraphWeeklyViewModel,
    private val startDate: String,
    private val endDate: String
) {
    suspend fun load() {
        with(model) {
            weeklyGraphState.update { it.copy(isLoading = true) }
            val params = GetMealGraphWeeklyUseCase.Params(
                startDate = startDate,
                endDate = endDate
            )
            // catch only handles failures upstream of it, so exceptions thrown while mapping or
            // storing inside collect reach load's caller.
            getMealWeeklyUseCase.execute(params)
                .catch { t ->
                    weeklyGraphState.update { state ->
                        state.copy(isLoading = false, exception = t.toApiError())
                    }
                }.collect(
                    MealGraphMapper(
                        GraphDataCollector(model),
                        model
                    )
                )
        }
    }
}
