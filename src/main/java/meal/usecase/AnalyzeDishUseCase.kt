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
 * Sends a meal photo for analysis and returns the dishes found on it.
 */
class AnalyzeDishUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<AnalyzeDishUseCase.Params, List<Dish>>(dispatcher) {

    class Params(
        val fileName: String,
        val mimeType: String,
        val imageBytes: ByteArray
    )

    override fun execute(parameters: Params?): Flow<List<Dish>> = when (parameters) {
        null -> errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        else -> caloMealRepository.analyzeDishImage(
            parameters.fileName, parameters.mimeType, parameters.imageBytes
        )
    }
}
