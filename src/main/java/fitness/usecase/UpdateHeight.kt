/*
 * Updates the height entry named by id with a new registration time and value through
 * FitnessRepository and returns its flow. A null Params yields an error flow built from the
 * unknown-error string and code -1.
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

class UpdateHeight(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {

    /**
     * The id, registerTime and value fields are passed to updateHeight by position, in this order.
     */
    data class Params(
        val id: String,
        val registerTime: Long,
        val value: Float
    )

    override fun execute(parameter: Any?): Flow<Any> =
        (parameter as Params?)?.let {
            fitnessRepository.updateHeight(it.id, it.registerTime, it.value)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))

}
