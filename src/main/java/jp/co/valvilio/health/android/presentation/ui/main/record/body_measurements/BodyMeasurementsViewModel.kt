package jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements

import app.dialog.BaseViewModel
import app.fitness2.BodyMeasurementsViewState
import chart2.DailyChartDataSource
import chart2.MonthlyChartDataSource
import chart2.WeeklyChartDataSource
import kotlinx.coroutines.flow.MutableStateFlow

class BodyMeasurementsViewModel(
    private val getBodyMeasurementsByDayUseCase: DailyChartDataSource,
    private val getBodyMeasurementsByWeekUseCase: WeeklyChartDataSource,
    private val getBodyMeasurementsByMonthUseCase: MonthlyChartDataSource
) : BaseViewModel(
    getBodyMeasurementsByDayUseCase,
    getBodyMeasurementsByWeekUseCase,
    getBodyMeasurementsByMonthUseCase
) {
    /**
     * Observers get this zero state before any data is set.
     */
    val bodyMeasurementsState = MutableStateFlow(BodyMeasurementsViewState(0))
}
