/*
 * Adds a height entry from a registration time and a value via FitnessRepository.addHeight and
 * returns its flow. When Params is null, it returns an error flow with code -1.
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

class SaveMeasurement(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {
    /**
     * Unlike UpdateHeight, Params carries no id, since addHeight takes only the time and the
     * value.
     */
    data class Params(val registerTime: Long, val value: Float)

    override fun execute(parameter: Any?): Flow<Any> =
        (parameter as Params?)?.let {
            fitnessRepository.addHeight(it.registerTime, it.value)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
}
