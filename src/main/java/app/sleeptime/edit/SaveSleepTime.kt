/*
 * Saves an edited sleep entry through the view model's update use case and mirrors the outcome in
 * its uiState. The loading flag is raised first. Each emission then clears it and sets a redirect
 * carrying the wake-up time, while an upstream failure clears it and stores the error as an
 * ApiError. The call suspends until the use case flow completes.
 */
package app.sleeptime.edit

import app.sleep.usecase.UpdateSleepTime
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.edit.EditSleepTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

internal suspend fun saveSleepTime(
    viewModel: EditSleepTimeViewModel,
    sleepTimeId: String,
    startAsleepTime: Long,
    wakeUpTime: Long
) {
    viewModel.uiState.update { sleepState ->
        sleepState.copy(
            isLoading = true
        )
    }

    viewModel.updateSleepTimeUseCase.execute(
        parameter = UpdateSleepTime.Params(
            id = sleepTimeId,
            startAsleepTime = startAsleepTime,
            wakeUpTime = wakeUpTime
        )
    )
        .catch { throwable ->
            viewModel.uiState.update { sleepState ->
                sleepState.copy(
                    isLoading = false,
                    exception = throwable.toApiError()
                )
            }
        }
        .collect {
            viewModel.uiState.update { sleepState ->
                sleepState.copy(
                    isLoading = false,
                    redirect = Redirect(
                        redirect = -1,
                        redirectObject = wakeUpTime
                    )
                )
            }
        }
}
