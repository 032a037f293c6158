/*
 * Runs the view model's dashboard weight-graph use case with the refresh flag and drains its flow,
 * dropping all values and upstream errors, so only the use case's side effects remain.
 */
package app.dashboard

import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class DashboardLoadCoroutine(
    private val viewModel: DashboardViewModel,
    private val refresh: Boolean,
) {
    suspend fun load() {
        // Collecting starts the returned flow; without collect nothing downstream runs.
        viewModel.setShouldShowDashboardWeightGraphUseCase(refresh)
            // Failures are ignored.
            .catch { }
            .collect(NoopCollector)
    }

    private companion object {
        // Discards every emitted value.
        private object NoopCollector : FlowCollector<Unit?> {
            override suspend fun emit(value: Unit?) = Unit
        }
    }
}
