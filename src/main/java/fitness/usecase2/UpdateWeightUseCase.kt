/*
 * Updates an existing weight record through the fitness repository and returns the repository's
 * flow. A null params yields an error flow with the unknown-error message.
 */
package fitness.usecase2

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import app.data.repository.FitnessRepository
import app.usecase.BaseUseCase

/**
 * UseCase to update weight.
 */
class UpdateWeightUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<UpdateWeightUseCase.Params, Any>(dispatcher) {

    /**
     * id identifies the record to change. registerTime and value replace its stored time and
     * reading.
     */
    data class Params(
        val id: String,
        val registerTime: Long,
        val value: Float
    )

    override fun execute(params: Params?) =
        params?.run {
            /**
             * The arguments go to updateWeight in the order id, time, value, matching the Params
             * field order.
             */
            fitnessRepository.updateWeight(id, registerTime, value)
        }
            ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), 606))
}
