/*
 * Requests whether the health checkup is registered for use and writes the outcome into two state
 * flows of the given view model. uiState tracks loading and errors, while summaryState receives
 * the result along with the time it arrived. load must be called from a coroutine.
 */
package healthcheck

import app.error.ApiError
import app.error.toApiError
import app.health.model.RegisterUseHealthCheckup
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HealthCheckDataLoader(private val viewModel: HealthCheckDataTopViewModel) {
    /**
     * Load data
     */
    suspend fun load() {
        // Loading is set before the request and is cleared on both the error path and the success
        // path.
        viewModel.uiState.update {
            it.copy(isLoading = true)
        }
        // An upstream exception is caught and turned into an error state, which ends the flow; any
        // values emitted before it were already collected.
        viewModel.getRegisterUseHealthCheckupUseCase.invoke(null)
            .catch { e ->
                val errorMessage = e.toApiError().message ?: ""
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        exception = ApiError.ErrorResult(errorMessage, 2)
                    )
                }
            }
            .collect { result ->
                viewModel.uiState.update {
                    it.copy(isLoading = false)
                }
                viewModel.summaryState.update {
                    // checkTime is the current instant in epoch milliseconds.
                    RegisterUseHealthCheckupState(
                        (result as RegisterUseHealthCheckup).registerUseHealthCheckup,
                        LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli()
                    )
                }
            }
    }
}
