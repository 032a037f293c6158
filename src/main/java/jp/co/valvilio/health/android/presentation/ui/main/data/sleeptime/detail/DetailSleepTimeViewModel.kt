/*
 * Drives a sleep detail chart with three StateFlows: detailState for loading and error status,
 * chartState for the requested window and grouping, and listState for the grouped result.
 * loadSleepTimes only records the request in chartState. loadDetailData launches
 * loadSleepTimeCoroutine on viewModelScope to fetch it. GetSleepTimes is handed to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.sleeptime.detail2.DetailSleepTimeDataState
import app.sleeptime.detail2.DetailSleepTimeTimeState
import app.sleeptime.detail2.DetailSleepTimeViewState
import app.sleeptime.detail2.loadSleepTimeCoroutine
import app.data.health.DataSetMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sleep.usecase.GetSleepTimes

class DetailSleepTimeViewModel(val getSleepTimesUseCase: GetSleepTimes, val dataSetMapper: DataSetMapper) : BaseViewModel(getSleepTimesUseCase) {
    val detailState = MutableStateFlow<DetailSleepTimeViewState>(DetailSleepTimeViewState())
    val chartState = MutableStateFlow<DetailSleepTimeTimeState>(DetailSleepTimeTimeState())
    val listState = MutableStateFlow<DetailSleepTimeDataState>(DetailSleepTimeDataState())

    fun showLoading() {
        detailState.update {
            // Sets isLoading but copies the previous exception forward, so an earlier error stays
            // in the state.
            DetailSleepTimeViewState(
                isLoading = true, exception = it.exception)
        }
    }


    fun loadSleepTimes(groupSize: Int, startTime: Long, endTime: Long, timezone: String, timePeriodType: String) {
        // Takes groupSize first, unlike loadDetailData, which takes startTime first. The named
        // arguments keep each value in its matching field, and nothing is fetched here.
        chartState.update {
            DetailSleepTimeTimeState(startTime = startTime, endTime = endTime, timezone = timezone, groupSize = groupSize, timePeriodType = timePeriodType)
        }
    }

    /**
     * Fetches the sleep records of the given window and publishes them, grouped for the chart,
     * through listState.
     */
    fun loadDetailData(startTime: Long, endTime: Long, timezone: String, groupSize: Int, timePeriodType: String) {
        viewModelScope.launch {
            loadSleepTimeCoroutine(startTime, endTime, timezone, groupSize, timePeriodType)
        }
    }
}
