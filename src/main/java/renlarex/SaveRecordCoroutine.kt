/*
 * Submits a health-check entry. Loading is turned on first. A failure ends loading with an
 * ApiError, and each result is posted once as an Event on registerDateEvent before loading is
 * turned off.
 */
package renlarex

import app.error.ApiError
import app.error.toApiError
import app.dialog.Event
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.HealthCheckEditData

internal suspend fun HealthCheckEnterDataViewModel.saveRecord(data: HealthCheckEditData) {
    enterDataState.update { currentState ->
        currentState.copy(isLoading = true)
    }
    createHealthCheckDataUseCase(data)
        .catch { ex ->
            enterDataState.update { currentState ->
                var error: ApiError = ex.toApiError()
                // Some error codes are replaced by a plain error carrying the same message
                when (error.code) {
                    // A 606 error is rebuilt as an ErrorResult with code 1, keeping its message or
                    // an empty string if there is none.
                    606 -> error = ApiError.ErrorResult(error.message ?: "", 1)
                    // A 1005 error keeps its code but becomes an ErrorResult; all other codes pass
                    // through unchanged.
                    1005 -> error = ApiError.ErrorResult(error.message ?: "", 1005)
                }
                currentState.copy(isLoading = false, exception = error)
            }
        }
        .collect { list ->
            enterDataState.update { currentState ->
                registerDateEvent.postValue(Event(list))
                currentState.copy(isLoading = false)
            }
        }
}
