/*
 * Adds a weight reading by handing the params to the fitness repository and returning its flow.
 * When params is null, it returns an error flow carrying the localized unknown-error message.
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
 * UseCase to add weight.
 */
class AddWeightUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<AddWeightUseCase.Params, Any>(dispatcher) {

    /**
     * Both fields are forwarded unchanged; no range or sign check is made here.
     */
    data class Params(val registerTime: Long, val value: Float)

    override fun execute(params: Params?) =
        params?.run {
            /**
             * run makes registerTime and value readable as members of the non-null params.
             */
            fitnessRepository.addWeight(registerTime, value)
        }
            ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), 606))
}
