/*
 * Collects the weight use case's flow for the given time range and source. Each emission is mapped
 * to weight records through WeightedStepsCollector and written into the view model's state through
 * DataSetsCollector. An error from the upstream flow ends collection and replaces the dashboard
 * state with a non-loading state that carries the error.
 */
package app.dashboard

import app.data.health.HealthRecord
import app.error.toApiError
import fitness.usecase2.GetWeightsUseCase
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Handles loading of dashboard data using flows and updates the DashboardViewModel state.
 */
class DashboardDataLoader(
    private val viewModel: DashboardViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val dataSource: String,
    private val interval: Int,
    private val unit: String,
) {
    suspend fun load() {
        // The catch below only sees failures from the use case flow; errors thrown inside the
        // collectors pass through it.
        viewModel.getWeightsUseCase(
            GetWeightsUseCase.Params(
                startTime,
                endTime,
                dataSource,
            )
        )
            .catch { throwable ->
                viewModel.dashboardState.update {
                    // Built fresh, so only isLoading and exception are set here.
                    DashboardViewState(
                        isLoading = false,
                        exception = throwable.toApiError(),
                    )
                }
            }
            .collect(
                WeightedStepsCollector(
                    delegate = DataSetsCollector(viewModel),
                    viewModel = viewModel,
                    startTime = startTime,
                    endTime = endTime,
                    interval = interval,
                    unit = unit,
                )
            )
    }

    private class DataSetsCollector(
        private val viewModel: DashboardViewModel
    ) : FlowCollector<List<HealthRecord>> {
        override suspend fun emit(value: List<HealthRecord>) {
            viewModel.dashboardState.update {
                // Ends loading but keeps any exception recorded earlier.
                DashboardViewState(
                    isLoading = false,
                    exception = it.exception,
                )
            }
            viewModel.weightDataState.update {
                // Keeps latestWeight and replaces only the data sets.
                DashboardBodyWeightState(
                    latestWeight = it.latestWeight,
                    dataSets = value,
                )
            }
        }
    }
}
