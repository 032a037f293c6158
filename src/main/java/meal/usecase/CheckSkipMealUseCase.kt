package meal.usecase

import android.content.Context
import app.data.repository.CaloMealRepository
import app.error.ApiError
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Asks whether the skip-meal popup should be shown for a date and meal type.
 */
class CheckSkipMealUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<CheckSkipMealUseCase.Params, Boolean>(dispatcher) {

    data class Params(
        val date: String,
        val mealType: String
    )

    override fun execute(parameters: Params?): Flow<Boolean> = when (parameters) {
        null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        else -> caloMealRepository.checkSkipMeal(parameters.date, parameters.mealType)
    }
}
