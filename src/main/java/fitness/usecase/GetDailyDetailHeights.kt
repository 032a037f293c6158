/*
 * Fetches daily detail heights between the start and end times in Params and returns the
 * repository's flow. When no Params is given, it returns an error flow carrying the unknown-error
 * text and code -1.
 */
package fitness.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetDailyDetailHeights(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {

    data class Params(val startTime: Long, val endTime: Long)

    /**
     * A null parameter passes the nullable cast, skips the safe call and reaches the elvis branch.
     */
    override fun execute(parameter: Any?): Flow<Any> =
        (parameter as Params?)?.let {
            fitnessRepository.getDailyDetailHeights(it.startTime, it.endTime)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
}
