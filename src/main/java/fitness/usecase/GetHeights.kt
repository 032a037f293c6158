/*
 * Fetches height points for a time range and timezone as a list of AppDataPoint from
 * FitnessRepository. When Params is null, it returns an error flow with code -1.
 */
package fitness.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.health.model.AppDataPoint
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetHeights(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, List<AppDataPoint>>(dispatcher) {

    data class Params(
        val startTime: Long,
        val endTime: Long,
        val timezone: String
    )

    /**
     * The cast accepts null, which the safe call routes to errorFlow instead of the repository; a
     * non-null value of another type makes the cast throw.
     */
    override fun execute(parameter: Any?): Flow<List<AppDataPoint>> =
        (parameter as Params?)?.let {
            fitnessRepository.getHeights(it.startTime, it.endTime, it.timezone)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
}
