/*
 * Fetches detailed weight data for a time window from the fitness repository. It returns an error
 * flow with the unknown-error message when no window is given.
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
 * UseCase to retrieve a list of weights measurements by a start time and an end time.
 */
class GetDailyDetailWeightsUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<GetDailyDetailWeightsUseCase.Params, Any>(dispatcher) {

    /**
     * The bounds are passed in this order and are never compared, so a start after the end is not
     * rejected here.
     */
    data class Params(
        val startTime: Long,
        val endTime: Long
    )

    /**
     * The elvis fallback is taken only when params itself is null; a null-safe run on non-null
     * params always calls the repository.
     */
    override fun execute(params: Params?) =
        params?.run {
            /**
             * Inside run, startTime and endTime are the Params fields.
             */
            fitnessRepository.getDailyDetailWeights(startTime, endTime)
        }
            ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), 606))
}
