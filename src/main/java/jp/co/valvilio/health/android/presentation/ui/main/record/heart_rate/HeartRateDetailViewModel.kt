package jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate

import app.dialog.BaseViewModel
import app.heartrate.HeartRateDetailViewState
import app.chart.DailyChartFlow
import app.chart.HeartRateWeeklyUseCase
import app.chart.HourlyChartFlow
import app.chart.MonthlyChartFlow
import kotlinx.coroutines.flow.MutableStateFlow

class HeartRateDetailViewModel(
    val getHeartRateByHourUseCase: HourlyChartFlow,
    val getHeartRateByDayUseCase: DailyChartFlow,
    val getHeartRateByWeekUseCase: HeartRateWeeklyUseCase,
    val getHeartRateByMonthUseCase: MonthlyChartFlow
) : BaseViewModel(
    getHeartRateByDayUseCase,
    getHeartRateByWeekUseCase,
    getHeartRateByMonthUseCase
) {
    /**
     * Starts at zero; setting an equal value emits nothing to collectors.
     */
    val heartRateState = MutableStateFlow(HeartRateDetailViewState())
}
