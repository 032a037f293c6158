/*
 * Drives the body measurements screen through one state flow that starts with a fresh
 * BodyMeasurementsViewDataModel. Each public method launches a coroutine in viewModelScope and
 * hands a helper object this view model, plus the loading flag or the request parameters. The
 * method returns before that work finishes, and the scope is cancelled when the view model is
 * cleared.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements

import androidx.lifecycle.viewModelScope
import app.viewdata.BodyMeasurementsParam
import app.viewdata.BodyMeasurementsViewDataModel
import app.dialog.BaseViewModel
import app.fitness2.BodyMeasurementsLoader
import app.fitness2.BodyMeasurementsViewState
import app.fitness2.FlowLoadCollector
import app.fitness2.LoadingStateUpdater
import app.fitness2.SecondaryFlowLoadCollector
import chart2.DailyChartDataSource
import chart2.MonthlyChartDataSource
import chart2.WeeklyChartDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BodyMeasurementsViewModel(
    val getBodyMeasurementsByDayUseCase: DailyChartDataSource,
    val getBodyMeasurementsByWeekUseCase: WeeklyChartDataSource,
    val getBodyMeasurementsByMonthUseCase: MonthlyChartDataSource
) : BaseViewModel(
    getBodyMeasurementsByDayUseCase,
    getBodyMeasurementsByWeekUseCase,
    getBodyMeasurementsByMonthUseCase
) {
    /**
     * The data model is supplied at construction, so the very first value observers receive
     * already carries it.
     */
    val bodyMeasurementsState = MutableStateFlow(BodyMeasurementsViewState(bodyMeasurements = BodyMeasurementsViewDataModel()))

    /**
     * Unlike a direct update, the loading change runs inside a launched coroutine. It can
     * therefore interleave with loads started before it.
     */
    fun updateLoadingState(loading: Boolean) {
        viewModelScope.launch { LoadingStateUpdater(this@BodyMeasurementsViewModel, loading).update() }
    }

    // Daily values (week and month tabs).
    fun loadFlowData(params: BodyMeasurementsParam) {
        viewModelScope.launch { FlowLoadCollector(this@BodyMeasurementsViewModel, params).load() }
    }

    // Weekly values (six-month tab).
    fun loadBodyMeasurements(params: BodyMeasurementsParam) {
        viewModelScope.launch { BodyMeasurementsLoader(this@BodyMeasurementsViewModel, params).load() }
    }

    // Monthly values (year tab).
    fun loadSecondaryFlowData(params: BodyMeasurementsParam) {
        viewModelScope.launch { SecondaryFlowLoadCollector(this@BodyMeasurementsViewModel, params).load() }
    }
}
