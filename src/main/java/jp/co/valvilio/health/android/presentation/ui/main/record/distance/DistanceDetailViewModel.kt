package jp.co.valvilio.health.android.presentation.ui.main.record.distance

import app.dialog.BaseViewModel
import distancestate.DistanceDetailState
import chart3.DailyChartMapper
import chart3.MonthlyChartMapper
import chart3.WeeklyChartMapper
import kotlinx.coroutines.flow.MutableStateFlow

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
     * Starts at zero, so collectors always have a state to read.
     */
    val distanceState = MutableStateFlow(DistanceDetailState(0))
}
