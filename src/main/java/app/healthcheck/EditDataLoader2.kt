/*
 * Runs one edit-data item through the view model's createHealthCheckDataUseCase and tracks the
 * call in editDataState. The state is marked loading first. On failure, loading is cleared and a
 * mapped ApiError is stored. On success, each emitted result is posted to createEvent inside a
 * Box, and then loading is cleared.
 */
package app.healthcheck

import app.dialog.Box
import app.error.ApiError
import app.viewdata.HealthCheckEditData
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class EditDataLoader2(
    private val viewModel: HealthCheckEditDataViewModel,
    private val item: HealthCheckEditData,
) {
    suspend fun load() {
        viewModel.editDataState.run {
            // This is set before the flow is collected, so observers see loading for the whole
            // call.
            update { it.copy(isLoading = true) }
            viewModel.createHealthCheckDataUseCase
                .execute(item)
                .catch { t ->
                    update {
                        val error = t.toApiError()
                        // Error codes 606 and 1005 are reported as ErrorResult with codes 1 and 1005
                        val exception = when (error.code) {
                            606 -> {
                                ApiError.ErrorResult(error.message.orEmpty(), 1)
                            }
                            1005 -> {
                                ApiError.ErrorResult(error.message.orEmpty(), 1005)
                            }
                            else -> {
                                error
                            }
                        }
                        // Loading is cleared in the same update that stores the error, so no state
                        // shows both.
                        it.copy(isLoading = false, exception = exception)
                    }
                }
                .collect {
                    // The event is published before loading is cleared.
                    viewModel.createEvent.value = Box(it)
                    update { state ->
                        state.copy(isLoading = false)
                    }
                }
        }
    }
}
