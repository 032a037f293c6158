/*
 * Requests weekly meal-graph data between a start date and an end date from CaloMealRepository as
 * a MealGraphWeekly flow. A null Params becomes an error flow with code -1.
 */
package calorie.meal.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.CaloMealRepository
import app.health.model.MealGraphWeekly
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetMealGraphWeeklyUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<GetMealGraphWeeklyUseCase.Params, MealGraphWeekly>(dispatcher) {

    override fun execute(parameters: Params?): Flow<MealGraphWeekly> {
        return when (parameters) {
            null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
            else -> caloMealRepository.getMealGraphWeekly(parameters.startDate, parameters.endDate)
        }
    }

    /**
     * startDate and endDate are passed on in that order as plain strings. Their order and format
     * are not checked here.
     */
    data class Params(
        val startDate: String,
        val endDate: String
    )
}
