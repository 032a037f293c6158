/*
 * Saves a ratio against a dish id by calling CaloMealRepository.saveDish and returns a
 * Flow<Nothing?>, which signals completion or error but carries no data. A null Params produces an
 * error flow with code -1.
 */
package calorie.meal.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.CaloMealRepository
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetMealRatioUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<GetMealRatioUseCase.Params, Nothing?>(dispatcher) {

    /**
     * With Nothing? as the result type, any value this flow emits can only be null.
     */
    override fun execute(parameters: Params?): Flow<Nothing?> {
        return when (parameters) {
            null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
            else -> caloMealRepository.saveDish(parameters.ratio, parameters.id)
        }
    }

    /**
     * saveDish takes ratio before id, the reverse of the field order here.
     */
    data class Params(
        val id: String,
        val ratio: Int
    )
}
