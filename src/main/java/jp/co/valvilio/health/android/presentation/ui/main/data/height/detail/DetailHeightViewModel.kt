/*
 * Drives a height detail chart through three StateFlows: detailState for loading and error status,
 * chartState for the requested window and grouping, and listState for the fetched records.
 * loadHeights only records a request in chartState. loadChartData launches loadHeightData on
 * viewModelScope to do the fetch. GetHeights is handed to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.height.detail

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.fragment.vm.loadHeightData
import kotlinx.coroutines.launch
import app.fragment.vm.DetailHeightDataState
import app.fragment.vm.DetailHeightTimeState
import app.fragment.vm.DetailHeightViewState
import app.data.health.DataSetMapper
import fitness.usecase.GetHeights
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DetailHeightViewModel(val getHeightsUseCase: GetHeights, val dataSetMapper: DataSetMapper) : BaseViewModel(getHeightsUseCase) {
    val detailState = MutableStateFlow<DetailHeightViewState>(DetailHeightViewState())
    val chartState = MutableStateFlow<DetailHeightTimeState>(DetailHeightTimeState())
    val listState = MutableStateFlow<DetailHeightDataState>(DetailHeightDataState())

    /**
     * Plain field, not part of detailState, so setting it emits nothing.
     */
    var isLoading = false

    fun showLoading() {
        // Sets isLoading but copies the previous exception forward, so an earlier error is kept in
        // the state.
        detailState.update {
            DetailHeightViewState(isLoading = true,
                exception = it.exception)
        }
    }

    fun loadHeights(
        groupSize: Int,
        startTime: Long,
        endTime: Long,
        timezone: String,
        timePeriodType: String
    ) {
        // Fetches nothing. Its parameters start with groupSize, while loadChartData's start with
        // startTime; the named arguments here keep each value in its matching field.
        chartState.update {
            DetailHeightTimeState(startTime = startTime, endTime = endTime, timezone = timezone, groupSize = groupSize, timePeriodType = timePeriodType)
        }
    }

    /**
     * Fetches the heights of startTime..endTime into listState as groupSize records of
     * timePeriodType.
     */
    fun loadChartData(startTime: Long, endTime: Long, timezone: String, groupSize: Int, timePeriodType: String) {
        viewModelScope.launch {
            loadHeightData(startTime, endTime, timezone, groupSize, timePeriodType)
        }
    }
}
