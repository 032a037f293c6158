/*
 * Collects the start and wake-up times of a sleep entry in sleepTimeInput, with sleepTimeState
 * holding the view status. Each setter copies the other field forward, so the two times can be set
 * in either order. SaveSleepTime is only handed to BaseViewModel here.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.add

import app.sleeptime.AddSleepingTimeDataState
import app.sleeptime.AddSleepingTimeViewState
import app.dialog.BaseViewModel
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.sleep.usecase.SaveSleepTime

class AddSleepTimeViewModel(val createSleepTimeUseCase: SaveSleepTime) : BaseViewModel(createSleepTimeUseCase) {
    val sleepTimeState = MutableStateFlow<AddSleepingTimeViewState>(AddSleepingTimeViewState())
    val sleepTimeInput = MutableStateFlow<AddSleepingTimeDataState>(AddSleepingTimeDataState(null, null))

    override fun handleEvent(event: Settings2?) {
        sleepTimeState.update { AddSleepingTimeViewState() }
    }

    fun setStartTime(time: Long) {
        // For example, setEndTime(7) followed by setStartTime(3) leaves the state holding (3, 7).
        sleepTimeInput.update { AddSleepingTimeDataState(time, it.wakeUpTime) }
    }
    fun setEndTime(time: Long) {
        sleepTimeInput.update { AddSleepingTimeDataState(it.startAsleepTime, time) }
    }
}
