/*
 * Deletes a sleep record by passing a String parameter to FitnessRepository.deleteSleepTime and
 * returning its flow unchanged.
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

class DeleteSleepTime(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {

    override fun execute(parameter: Any?): Flow<Any> {
        // A null parameter skips the repository and returns errorFlow with the unknown-error
        // string and -1; a non-null value that is not a String throws ClassCastException at the
        // cast.
        return (parameter as String?)?.let { params ->
            fitnessRepository.deleteSleepTime(params)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
