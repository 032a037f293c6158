package meal.usecase

import android.content.Context
import app.data.repository.CaloMealRepository
import app.error.ApiError
import app.flow.errorFlow
import app.health.model.Dish
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Searches dishes by keyword.
 */
class SearchDishUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String, List<Dish>>(dispatcher) {

    override fun execute(parameters: String?): Flow<List<Dish>> = when (parameters) {
        // Without a keyword the repository is not called, as in GetDishUseCase.
        null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        else -> caloMealRepository.searchDish(parameters)
    }
}
