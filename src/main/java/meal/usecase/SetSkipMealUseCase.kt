package meal.usecase

import android.content.Context
import app.data.repository.CaloMealRepository
import app.error.ApiError
import app.flow.errorFlow
import app.health.model.TrackingUser
import app.usecase.BaseUseCase
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Records one meal: its date, meal type, the skip-meal flag and the chosen dishes.
 */
class SetSkipMealUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<SetSkipMealUseCase.Params, List<TrackingUser>>(dispatcher) {

    data class Params(
        val date: String,
        val mealType: String,
        val skipMeal: Boolean,
        val dishes: List<DishViewDataModel>
    )

    override fun execute(parameters: Params?): Flow<List<TrackingUser>> = when (parameters) {
        // Without parameters the repository is not called, as in SearchDishUseCase.
        null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        else -> caloMealRepository.createMeal(
            parameters.date, parameters.mealType, parameters.skipMeal, parameters.dishes
        )
    }
}
