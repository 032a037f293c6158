/*
 * Backs a one-day height list. setDate stores the window in dataPointsState, and fetchDataPoints
 * runs RangeHeightLoader on viewModelScope for that range. deleteDataPoint runs DailyHeightLoader
 * with the id of the row last passed to setDataPoint. Both loaders receive this view model itself.
 * Both use cases are handed to BaseViewModel, and handleEvent resets dailyState to its default.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.height.daily

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.dailydetail.height.DailyDetailHeightTimeState
import app.dailydetail.height.DailyHeightLoader
import app.dailydetail.height.RangeHeightLoader
import app.dailydetail.height.DailyDetailHeightDataState
import app.dailydetail.height.DailyDetailHeightViewState
import app.data.health.DataPointMapper
import app.data.health.DataPointViewDataModel
import fitness.usecase.DeleteHeight
import fitness.usecase.GetDailyDetailHeights
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DailyDetailHeightViewModel(
    val getDailyDetailHeightsUseCase: GetDailyDetailHeights,
    val dataPointMapper: DataPointMapper,
    val deleteHeightUseCase: DeleteHeight
) : BaseViewModel(getDailyDetailHeightsUseCase, deleteHeightUseCase) {
    val dailyState = MutableStateFlow<DailyDetailHeightViewState>(DailyDetailHeightViewState())
    val dataPointsState = MutableStateFlow<DailyDetailHeightTimeState>(DailyDetailHeightTimeState())
    val actionState = MutableStateFlow<DailyDetailHeightDataState>(DailyDetailHeightDataState())
    /**
     * Signals are Box-wrapped Unit values sent through LiveData rather than through a StateFlow.
     */
    val events = MutableLiveData<Box<Unit>>()
    /**
     * Plain fields, not flows, so changing them notifies no observer.
     */
    var isLoading = false
    var dataPoints: DataPointViewDataModel? = null

    override fun handleEvent(event: Settings2?) {
        dailyState.update { DailyDetailHeightViewState() }
    }

    fun setDate(startTime: Long, endTime: Long) {
        // Only records the bounds; nothing is fetched until fetchDataPoints is called.
        dataPointsState.update { DailyDetailHeightTimeState(startTime, endTime) }
    }

    /**
     * Fetches the heights of startTime..endTime into actionState.
     */
    fun fetchDataPoints(startTime: Long, endTime: Long) {
        viewModelScope.launch { RangeHeightLoader(this@DailyDetailHeightViewModel, startTime, endTime).load() }
    }

    /**
     * Records the row the edit and delete menu actions act on.
     */
    fun setDataPoint(dataPoint: DataPointViewDataModel) {
        dataPoints = dataPoint
    }

    /**
     * Deletes the recorded row; nothing happens when none is recorded.
     */
    fun deleteDataPoint() {
        // The row is captured when this is called, so a later setDataPoint does not change which
        // id this launch passes to the loader.
        dataPoints?.let { viewModelScope.launch { DailyHeightLoader(this@DailyDetailHeightViewModel, it.id).load() } }
    }
}
