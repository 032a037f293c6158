/*
 * Extends the add-sleep-time view model with a suspending save that runs the save use case on both
 * timestamps and tracks its progress through isLoading in sleepTimeState.
 */
package app.sleeptime

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.add.AddSleepTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect
import app.sleep.usecase.SaveSleepTime

suspend fun AddSleepTimeViewModel.saveSleepTime(startAsleepTime: Long, wakeUpTime: Long) {
    sleepTimeState.update { it.copy(isLoading = true) } //update isLoading = true
    createSleepTimeUseCase.execute(SaveSleepTime.Params(startAsleepTime, wakeUpTime))
        .catch { e ->
            sleepTimeState.update {
                // Errors thrown inside the use-case flow end loading and are stored as an
                // ApiError.
                it.copy(
                    isLoading = false,
                    exception = e.let {ex -> ex.toApiError()} //update exception = e
                )
            }
        }
        .collect {
            // Each emitted value ends loading and sets a redirect carrying the wake-up time.
            sleepTimeState.update { state ->
                state.copy(
                    isLoading = false,
                    redirect = Redirect(-1, wakeUpTime)
                )
            }
        }

}
