/*
 * Loads a Meal summary from CaloMealRepository for a single string key. When that key is null, it
 * returns an error flow with the unknown-error message and code -1.
 */
package calorie.meal.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.CaloMealRepository
import app.health.model.Meal
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetMealSummaryUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String, Meal>(dispatcher) {

    /**
     * Only null is rejected. Any non-null string, including a blank one, is passed to
     * getMealSummary unchanged.
     */
    override fun execute(parameters: String?): Flow<Meal> {
        return when (parameters) {
            null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
            else -> caloMealRepository.getMealSummary(parameters)
        }
    }
}
