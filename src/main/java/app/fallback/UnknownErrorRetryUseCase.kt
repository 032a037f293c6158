/*
 * Returns a flow with no values whose collection fails with an ErrorResult built from the
 * localized unknown-error string; the dispatcher is passed up to BaseUseCase.
 */
package app.fallback

import android.content.Context
import app.error.ApiError.ErrorResult
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.viewdata.SleepingTimeParam
import app.usecase.BaseUseCase

public class UnknownErrorRetryUseCase(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<SleepingTimeParam?, Nothing>(dispatcher) {
    override fun execute(sleepingTime: SleepingTimeParam?): Flow<Nothing> {
        if (sleepingTime != null) throw NullPointerException()

        // The string is looked up on each call to execute, so it follows the Context's current
        // resources.
        val errorMessage = context.getString(R.string.error_unknown)
        return errorFlow(ErrorResult(errorMessage, -1))
    }
}
