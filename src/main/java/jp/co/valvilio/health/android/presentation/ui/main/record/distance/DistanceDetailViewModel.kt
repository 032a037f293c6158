/*
 * Loads distance data into one shared state flow at three granularities. setLoading changes the
 * flag directly, while each load method launches a coroutine in viewModelScope and passes this
 * view model and the parameters to a loader object. The loaders receive the whole view model, so
 * they can reach its public use cases and distanceState.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.distance

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.viewdata.DistanceParams
import distancestate.DistanceDetailState
import chart3.DailyChartMapper
import chart3.MonthlyChartMapper
import chart3.WeeklyChartMapper
import distance.ui.DistanceDetailLoader
import distance.ui.DistanceSummaryLoader
import distance.ui.DistanceTrendLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DistanceDetailViewModel(
    val getDistanceDayUseCase: DailyChartMapper,
    val getDistanceByWeekUseCase: WeeklyChartMapper,
    val getDistanceByMonthUseCase: MonthlyChartMapper
) : BaseViewModel(
    getDistanceDayUseCase,
    getDistanceByWeekUseCase,
    getDistanceByMonthUseCase
) {
    /**
     * Starts empty and not loading, so collectors always have a state to read.
     */
    val distanceState = MutableStateFlow(DistanceDetailState())

    /**
     * Copies only the flag and leaves every other field as it was; it does not cancel loads that
     * are already running.
     */
    fun setLoading(loading: Boolean) {
        distanceState.update { it.copy(isLoading = loading) }
    }

    // Day and week tabs load daily values, the six-month tab weekly ones and the year tab monthly.
    fun loadDistanceByDay(params: DistanceParams) {
        viewModelScope.launch { DistanceSummaryLoader(this@DistanceDetailViewModel, params).load() }
    }

    fun loadDistanceByWeek(params: DistanceParams) {
        viewModelScope.launch { DistanceDetailLoader(this@DistanceDetailViewModel, params).load() }
    }

    fun loadDistanceByMonth(params: DistanceParams) {
        viewModelScope.launch { DistanceTrendLoader(this@DistanceDetailViewModel, params).load() }
    }
}
