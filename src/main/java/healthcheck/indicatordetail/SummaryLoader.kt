/*
 * Loads the graph for one indicator through the view model's graph use case, maps each result with
 * DetailMapper, and publishes it to descriptionState as a HealthCheckGraphDataState that replaces
 * the previous value.
 */
package healthcheck.indicatordetail

import app.viewdata.HealthCheckGraphViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class SummaryLoader(private val viewModel: HealthCheckIndicatorDetailViewModel, private val indicatorId: String) {
    suspend fun load() {
        viewModel.getHealthCheckGraphUseCase.execute(indicatorId)
            .catch {
                // A failure in the use-case flow stores the ApiError and clears isLoading in the
                // same update.
                viewModel.indicatorDetailState.update { state ->
                    state.copy(
                        exception = it.toApiError(),
                        isLoading = false
                    )
                }
            }
            .collect(
                DetailMapper(
                    object : FlowCollector<HealthCheckGraphViewDataModel?> {
                        override suspend fun emit(value: HealthCheckGraphViewDataModel?) {
                            // Loading is cleared on every emission, before descriptionState
                            // changes, so observers of indicatorDetailState see loading end first.
                            viewModel.indicatorDetailState.update { state ->
                                state.copy(isLoading = false)
                            }
                            viewModel.descriptionState.update {
                                HealthCheckGraphDataState(value)
                            }
                        }

                    },
                    viewModel
                )
            )
    }
}
