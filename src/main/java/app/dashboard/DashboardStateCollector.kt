package app.dashboard

import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Collects whether the weight graph should be shown and stores it in the DashboardViewModel.
 */
class DashboardStateCollector(private val viewModel: DashboardViewModel) {

    suspend fun collect() {
        // Errors are swallowed, so the visibility keeps its last value and collect() returns
        // normally instead of throwing.
        viewModel.shouldShowDashboardWeightGraphUseCase(null)
            .catch { /* errors are ignored */ }
            .collect { isWeightGraphVisible ->
                viewModel.isWeightGraphVisible.update { isWeightGraphVisible }
            }
    }
}
