/*
 * Loads blood pressure readings into one state flow at four granularities, and each load launches
 * its own coroutine and returns at once. The hour, day and month loads go to collector objects
 * that receive this view model and the records, while the week load runs here against the private
 * week use case. No load cancels an earlier one, so overlapping loads can finish in any order and
 * the last write wins.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure

import app.dialog.BaseViewModel
import app.bloodpressure.detail.BloodPressureDetailState
import app.health.history.DailyHistoryMapper
import app.health.history.HourlyHistoryMapper
import app.health.history.MonthlySummaryUseCase
import app.health.history.WeeklySummaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.bloodpressure.detail.LoadRecordsCollector
import app.bloodpressure.detail.LoadStatusCollector
import app.bloodpressure.detail.LoadSummaryCollector
import app.data.health.AppDataPoint
import app.error.toApiError
import app.viewdata.BloodPressureViewDataModel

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
     * Starts with the default state: not loading, no readings, no error.
     */
    val bloodPressureState = MutableStateFlow(BloodPressureDetailState())

    /**
     * update does an atomic read-copy-write, so changing the flag keeps fields that another
     * coroutine sets at the same moment.
     */
    fun setLoading(isLoading: Boolean) {
        bloodPressureState.update { it.copy(isLoading = isLoading) }
    }

    /** One entry per reading, for the day tab. */
    fun loadBloodPressureByHour(records: List<AppDataPoint>) {
        viewModelScope.launch { LoadSummaryCollector(this@BloodPressureDetailViewModel, records).load() }
    }

    /** One entry per day, for the week and month tabs. */
    fun loadBloodPressureByDay(records: List<AppDataPoint>) {
        viewModelScope.launch { LoadRecordsCollector(this@BloodPressureDetailViewModel, records).load() }
    }

    /** One entry per seven days, for the six-month tab. */
    fun loadBloodPressureByWeek(records: List<AppDataPoint>) {
        viewModelScope.launch {
            // catch sits upstream of collect, so it handles only failures of the use case flow.
            // Either path clears isLoading, but a flow that ends without emitting leaves isLoading
            // as it was. The cast requires every emitted model to be a BloodPressureViewDataModel.
            getBloodPressureByWeekUseCase(records)
                .catch { e -> bloodPressureState.update { it.copy(isLoading = false, error = e.toApiError()) } }
                .collect { model ->
                    bloodPressureState.update { it.copy(isLoading = false, viewData = model as BloodPressureViewDataModel) }
                }
        }
    }

    /** One entry per month, for the year tab. */
    fun loadBloodPressureByMonth(records: List<AppDataPoint>) {
        viewModelScope.launch { LoadStatusCollector(this@BloodPressureDetailViewModel, records).load() }
    }
}
