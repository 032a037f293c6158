/*
 * Supplies body-metric data points for a time range as a Flow. execute forwards the start and end
 * times from Params to the repository, and the dispatcher is handed to BaseUseCase.
 */
package app.fitness

import android.content.Context
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.error.ApiError.ErrorResult
import app.usecase.BaseUseCase

class FitnessDataFlowUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<FitnessDataFlowUseCase.Params, List<AppDataPoint>>(dispatcher) {

    override fun execute(parameters: Params?): Flow<List<AppDataPoint>> {
        // Null parameters skip the repository and yield an error flow carrying the localized
        // unknown-error message and code -1.
        return parameters?.let {
            fitnessRepository.getBodyMetrics(parameters.startTime, parameters.endTime)
        } ?: errorFlow(ErrorResult(context.getString(R.string.error_unknown), -1))
    }

    data class Params(
        val startTime: Long,
        val endTime: Long
    )
}
