/*
 * Holds the dashboard's screen, graph and weight state flows and starts their loaders on
 * viewModelScope, so the work stops when the view model is cleared. Each public call builds a
 * helper object around this view model and launches it; the view model's use cases and mapper are
 * public vals. All three flows and the graph flag are typed as MutableStateFlow, so observers can
 * write to them as well as read them.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.dashboard

import app.dialog.BaseViewModel
import app.data.health.DataSetMapper
import app.dashboard.DashboardBodyWeightState
import app.dashboard.DashboardStepsState
import app.dashboard.DashboardViewState
import app.dashboard.DashboardDataLoader
import app.dashboard.DashboardLoadCoroutine
import app.dashboard.DashboardStateCollector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.health2.ObserveInfoUseCase
import app.health2.SetHiddenWithErrorUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import fitness.usecase2.GetWeightsUseCase

class DashboardViewModel(
    val shouldShowDashboardWeightGraphUseCase: ObserveInfoUseCase,
    val setShouldShowDashboardWeightGraphUseCase: SetHiddenWithErrorUseCase,
    val getWeightsUseCase: GetWeightsUseCase,
    val dataSetMapper: DataSetMapper
) : BaseViewModel(
    shouldShowDashboardWeightGraphUseCase,
    setShouldShowDashboardWeightGraphUseCase,
    getWeightsUseCase
) {
    private val _dashboardState: MutableStateFlow<DashboardViewState> = MutableStateFlow(
        DashboardViewState()
    )
    val dashboardState: MutableStateFlow<DashboardViewState> = _dashboardState
    private val _weightGraphState: MutableStateFlow<DashboardStepsState> = MutableStateFlow(
        DashboardStepsState()
    )
    val weightGraphState: MutableStateFlow<DashboardStepsState> = _weightGraphState
    private val _weightDataState: MutableStateFlow<DashboardBodyWeightState> = MutableStateFlow(
        DashboardBodyWeightState()
    )
    val weightDataState: MutableStateFlow<DashboardBodyWeightState> = _weightDataState

    // The weight graph is shown by default.
    val isWeightGraphVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    // Follows the stored choice of showing the weight graph.
    fun collectDashboardState() {
        // Each call starts another collector, and earlier ones keep running until the scope ends.
        viewModelScope.launch { DashboardStateCollector(this@DashboardViewModel).collect() }
    }

    // Stores whether the weight graph is shown.
    fun refreshDashboard(isVisible: Boolean) {
        // Each call launches its own coroutine, and earlier ones are not cancelled.
        viewModelScope.launch { DashboardLoadCoroutine(this@DashboardViewModel, isVisible).load() }
    }

    // Loads the weights between the two epoch-second times into weightDataState, [limit] periods
    // of [unit] ending at endTime.
    fun loadDashboardData(startTime: Long, endTime: Long, timezone: String, limit: Int, unit: String) {
        viewModelScope.launch {
            // The arguments go to the loader unchanged; no range or timezone check happens here.
            DashboardDataLoader(this@DashboardViewModel, startTime, endTime, timezone, limit, unit).load()
        }
    }

}
