/*
 * Runs the view model's delete use case for one key and shows the outcome in its UI state.
 * isLoading is set before the call. It is then cleared either with the converted error or, for
 * each emitted value, after an event is posted.
 */
package healthcheck

import app.util.postUnitValue
import app.error.ApiError
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class LoadDataLambda (private val viewModel: HealthCheckDataTopViewModel, private val key: String){
    suspend operator fun invoke() {
        viewModel.uiState.update { state -> state.copy(isLoading = true) }

        this@LoadDataLambda.viewModel.deleteHealthCheckDataUseCase
            .execute(this@LoadDataLambda.key)
            .catch { e ->
                // add exception handle.
                var exception = e.toApiError()
                // Error code 606 is reported as an error result carrying only its message.
                if(exception.code == 606) {
                    // Any other code keeps the converted error unchanged. A missing message
                    // becomes an empty string.
                    exception = ApiError.ErrorResult(exception.message ?: "", 1)
                }
                this@LoadDataLambda.viewModel.uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        exception = exception
                    )
                }
            }
            .collect {
                // The event is posted before loading is cleared. If the flow completes without
                // emitting, neither step runs and isLoading stays true.
                this@LoadDataLambda.viewModel.events.postUnitValue()
                this@LoadDataLambda.viewModel.uiState.update { state ->
                    state.copy(
                        isLoading = false
                    )
                }
            }
    }
}
