package fitness.usecase2

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import app.data.repository.FitnessRepository
import app.usecase.BaseUseCase

/**
 * UseCase to retrieve a list of weights measurements by a start time and an end time.
 */
class GetWeightsUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<GetWeightsUseCase.Params, List<AppDataPoint>>(dispatcher) {

    /**
     * Params to retrieve a list of weights.
     *
     * @property startTime The start time of the period.
     * @property endTime The end time of the period.
     * @property timezone The time zone.
     */
    data class Params(
        val startTime: Long,
        val endTime: Long,
        val timezone: String
    )

    /**
     * Without params there is no range or time zone to query. An error flow with the unknown-error
     * message and code 606 is returned instead.
     */
    override fun execute(params: Params?) =
        params?.run {
            /**
             * The timezone string is forwarded unchanged alongside the range.
             */
            fitnessRepository.getWeights(startTime, endTime, timezone)
        }
            ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), 606))
}
