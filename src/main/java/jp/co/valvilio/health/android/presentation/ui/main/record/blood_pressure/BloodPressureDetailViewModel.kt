package jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure

import app.dialog.BaseViewModel
import app.bloodpressure.detail.BloodPressureDetailState
import app.health.history.DailyHistoryMapper
import app.health.history.HourlyHistoryMapper
import app.health.history.MonthlySummaryUseCase
import app.health.history.WeeklySummaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class BloodPressureDetailViewModel(
    val getBloodPressureByHourUseCase: HourlyHistoryMapper,
    val getBloodPressureByDayUseCase: DailyHistoryMapper,
    private val getBloodPressureByWeekUseCase: WeeklySummaryUseCase,
    val getBloodPressureByMonthUseCase: MonthlySummaryUseCase
) : BaseViewModel(
    getBloodPressureByDayUseCase,
    getBloodPressureByWeekUseCase,
    getBloodPressureByMonthUseCase
) {
    /**
     * Starts at zero; MutableStateFlow ignores a new value equal to the current one, so no update
     * reaches observers.
     */
    val bloodPressureState = MutableStateFlow(BloodPressureDetailState(0))
}
