/*
 * Reloads the health check top data. isLoading is raised, then the get use case runs with a null
 * argument. MapDataCollector turns each result into a view data model before the anonymous
 * collector stores it. On an error, isLoading is cleared and the exception is recorded, while
 * dataListState stays unchanged.
 */
package healthcheck

import app.health.model.HealthCheckDataTop
import app.viewdata.HealthCheckDataTopViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class RefreshDataLambda (private val viewModel: HealthCheckDataTopViewModel){
    suspend operator fun invoke() {
        viewModel.uiState.update { state -> state.copy(isLoading = true) }

        this@RefreshDataLambda.viewModel.getHealthCheckDataTopUseCase.execute(null)
            .catch { e ->
                this@RefreshDataLambda.viewModel.uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        exception = e.toApiError()
                    )
                }
            }
            .collect(MapDataCollector<HealthCheckDataTop>(object : FlowCollector<HealthCheckDataTopViewDataModel> {
                override suspend fun emit(value: HealthCheckDataTopViewDataModel){
                    // isLoading is cleared before dataListState is replaced. The two flows are
                    // updated one after the other, not as one step.
                    this@RefreshDataLambda.viewModel.uiState.update { state ->
                        state.copy(
                            isLoading = false,
                        )
                    }
                    // The whole data state is replaced with the mapped value, not merged with the
                    // old one.
                    this@RefreshDataLambda.viewModel.dataListState.update { state ->
                        HealthCheckDataTopDataState(value)
                    }
                }
            }, this@RefreshDataLambda.viewModel))
    }
}
