/*
 * Requests daily meal-graph data for one date and one meal type from CaloMealRepository and
 * returns the raw MealGraphDailyResponse flow. Both values travel together in Params, so a null
 * Params is the only missing-input case, and it produces an error flow.
 */
package calorie.meal.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.CaloMealRepository
import api.response.MealGraphDailyResponse
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetMealGraphDailyUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<GetMealGraphDailyUseCase.Params, MealGraphDailyResponse>(dispatcher) {

    override fun execute(parameters: Params?): Flow<MealGraphDailyResponse> {
        return when (parameters) {
            null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
            else -> caloMealRepository.getMealGraphDaily(parameters.date, parameters.mealType)
        }
    }

    /**
     * Both fields are plain strings passed on unchanged, and no date or meal-type format is
     * checked here.
     */
    data class Params(
        val date: String,
        val mealType: String
    )
}
