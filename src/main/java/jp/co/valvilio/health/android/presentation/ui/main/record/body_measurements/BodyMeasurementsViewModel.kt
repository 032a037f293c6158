package jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements

import app.viewdata.BodyMeasurementsViewDataModel
import app.dialog.BaseViewModel
import app.fitness2.BodyMeasurementsViewState
import chart2.DailyChartDataSource
import chart2.MonthlyChartDataSource
import chart2.WeeklyChartDataSource
import kotlinx.coroutines.flow.MutableStateFlow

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
     * Observers get this zero state before any data is set.
     */
    val bodyMeasurementsState = MutableStateFlow(BodyMeasurementsViewState(bodyMeasurements = BodyMeasurementsViewDataModel()))
}
