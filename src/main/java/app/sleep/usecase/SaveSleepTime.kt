/*
 * Adds a sleep record from a start-asleep time and a wake-up time by forwarding Params to
 * FitnessRepository.addSleepTime and returning that flow.
 */
package app.sleep.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class SaveSleepTime(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {

    /**
     * Both times reach the repository unchanged and in the declared order, with no comparison
     * between them here.
     */
    data class Params(val startAsleepTime: Long, val wakeUpTime: Long)

    override fun execute(parameter: Any?): Flow<Any> {
        /**
         * A null parameter yields the unknown-error errorFlow with -1 rather than a repository
         * call; a wrong type throws at the cast.
         */
        return (parameter as Params?)?.let { params ->
            fitnessRepository.addSleepTime(params.startAsleepTime, params.wakeUpTime)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
