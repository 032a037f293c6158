/*
 * Checks whether the selected date is already registered and publishes the result. A failure
 * writes an ApiError into enterDataState and turns loading off. Each emitted result replaces
 * inputState with the duplicate-date flag and the time of the check.
 */
package renlarex

import app.error.toApiError
import app.health.model.HealthCheckRegisterDateFlag
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal suspend fun HealthCheckEnterDataViewModel.loadRecord(selectedDate: String) {
    checkHealthCheckRegisterDateUseCase(selectedDate)
        .catch { ex ->
            enterDataState.update { currentState ->
                currentState.copy(isLoading = false, exception = ex.toApiError())
            }
        }
        .collect { data ->
            inputState.update {
                // The check time is the local clock in epoch seconds; if the zone conversion
                // throws, 0 is stored instead.
                val currentSeconds = LocalDateTime.now().run {
                    try {
                        atZone(ZoneId.systemDefault()).toEpochSecond()
                    } catch (e: Exception) {
                        0L
                    }
                }
                HealthCheckRegisterDateCheckState(
                    registerDateFlag = (data as HealthCheckRegisterDateFlag).duplicatedDate,
                    checkTime = currentSeconds
                )
            }
        }
}
