/*
 * Backs a one-day sleep list. loadSleepTime runs LoadSleepTimeLambda on viewModelScope with this
 * view model and the window bounds, and handleEvent resets dailyState to its default. Both use
 * cases go to BaseViewModel. The delete use case and dataPointMapper are kept as properties but
 * are not called in this class.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.sleeptime.detail.DailyDetailSleepTimeDataState
import app.sleeptime.detail.DailyDetailSleepTimeState
import app.sleeptime.detail.DailyDetailSleepTimeViewState
import app.sleeptime.detail.LoadSleepTimeLambda
import app.data.health.DataPointMapper
import app.data.health.DataPointViewDataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sleep.usecase.DeleteSleepTime
import app.sleep.usecase.GetDailyDetailSleepTimes

class DailyDetailSleepTimeViewModel(
    val getDailyDetailSleepTimesUseCase: GetDailyDetailSleepTimes,
    val dataPointMapper: DataPointMapper,
    val deleteSleepTimeUseCase: DeleteSleepTime
) : BaseViewModel(
    getDailyDetailSleepTimesUseCase,
    deleteSleepTimeUseCase
) {

    val dailyState = MutableStateFlow<DailyDetailSleepTimeViewState>(DailyDetailSleepTimeViewState())
    val dataPointsState = MutableStateFlow<DailyDetailSleepTimeState>(DailyDetailSleepTimeState())
    val actionState = MutableStateFlow<DailyDetailSleepTimeDataState>(DailyDetailSleepTimeDataState())
    /**
     * Signals are Box-wrapped Unit values sent through LiveData rather than through a StateFlow.
     */
    val events = MutableLiveData<Box<Unit>>()
    /**
     * Plain field, so changing it notifies no observer.
     */
    var isLoading = false
    /**
     * Nullable holder for a selected row; nothing in this class assigns it.
     */
    var dataPoints: DataPointViewDataModel? = null

    override fun handleEvent(event: Settings2?) {
        dailyState.update { DailyDetailSleepTimeViewState() }
    }

    // Loads the sleep records between the two epoch-second bounds into actionState.
    fun loadSleepTime(startTime: Long, endTime: Long) {
        viewModelScope.launch { LoadSleepTimeLambda(this@DailyDetailSleepTimeViewModel, startTime, endTime)() }
    }
}
