/*
 * Fetches indicator data for the query string through the view model's use case and writes the
 * outcome into two state flows. A failure clears loading in editDataState and stores the converted
 * ApiError. A success is collected through HealthCheckDataCollector with a callback that clears
 * loading and replaces selectedModelState with a state holding the result.
 */
package app.healthcheck

import app.error.toApiError
import app.viewdata.HealthCheckEditData
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class SubmitDataCoroutine(
    private val viewModel: HealthCheckEditDataViewModel,
    private val query: String,
) {
    suspend fun submit() {
        viewModel.getHealthCheckIndicatorDataByIdUseCase
            .execute(query)
            .catch { t ->
                viewModel.editDataState.update {
                    it.copy(
                        isLoading = false,
                        exception = t.toApiError()
                    )
                }
            }
            .collect(HealthCheckDataCollector<HealthCheckEditData>( { res ->
                viewModel.editDataState.update {
                    it.copy(isLoading = false)
                }
                viewModel.selectedModelState.update {
                    // The old state is replaced rather than copied, so every other field of the
                    // new state takes its constructor default.
                    HealthCheckEditDataState(healthCheckEditData = res)

                }
            },viewModel))
    }
}
