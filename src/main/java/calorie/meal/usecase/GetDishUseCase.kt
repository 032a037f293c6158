/*
 * Fetches one DishDetail from CaloMealRepository by its id string, passing the id straight
 * through. A null id becomes an error flow instead of a repository call.
 */
package calorie.meal.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.CaloMealRepository
import app.health.model.DishDetail
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetDishUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String, DishDetail>(dispatcher) {

    override fun execute(parameters: String?): Flow<DishDetail> {
        return when (parameters) {
            // The -1 code and unknown-error text are the same as in the other meal use cases' null
            // handling.
            null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
            else -> caloMealRepository.getDish(parameters)
        }
    }
}
