/*
 * Loads one segment assessment and writes the outcome into the view model's state flows. The
 * use-case flow feeds HealthCheckResultsMapper, which converts each item and passes it to the
 * private collector. That collector clears the loading flag in resultsState and stores the model
 * in recentDataState. An upstream error instead clears loading and records an ApiError.
 */
package app.healthcheck2

import app.viewdata.HealthCheckRecentDataViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HealthCheckResultsLoader(
    private val viewModel: HealthCheckResultsViewModel,
    private val segmentAssessmentId: String
) {
    suspend fun load() {
        viewModel
            .getSegmentAssessmentByIdUseCase(segmentAssessmentId)
            .catch { e ->
                viewModel.resultsState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        exception = e.toApiError()
                    )
                }
            }
            .collect(
                HealthCheckResultsMapper(
                    HealthCheckResultsCollector(viewModel),
                    viewModel
                )
            )
    }

    private class HealthCheckResultsCollector(
        private val viewModel: HealthCheckResultsViewModel
    ) : FlowCollector<HealthCheckRecentDataViewDataModel?> {
        override suspend fun emit(value: HealthCheckRecentDataViewDataModel?) {
            viewModel.resultsState.update { currentState ->
                currentState.copy(isLoading = false)
            }
            viewModel.recentDataState.update { currentState ->
                currentState.copy(healthCheckResults = value)
            }
        }
    }
}
