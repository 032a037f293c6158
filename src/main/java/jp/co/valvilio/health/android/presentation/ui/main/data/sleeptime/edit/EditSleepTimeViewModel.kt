/*
 * Holds an edit form for one sleep record and saves it. setSleepTimeValues fills sleepTimeForm,
 * and handleEvent resets uiState to its defaults whatever event arrives. updateOrInsertSleepTime
 * passes this view model and the three values to saveSleepTime inside viewModelScope.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.edit

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.sleeptime.edit.EditSleepTimeDataState
import app.sleeptime.edit.EditSleepTimeViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sleeptime.edit.saveSleepTime
import app.sleep.usecase.UpdateSleepTime

class EditSleepTimeViewModel(val updateSleepTimeUseCase: UpdateSleepTime): BaseViewModel(updateSleepTimeUseCase) {
    val uiState = MutableStateFlow(EditSleepTimeViewState())
    val sleepTimeForm = MutableStateFlow(EditSleepTimeDataState(null, null, null))

    override fun handleEvent(event: Settings2?) {
        uiState.update { EditSleepTimeViewState() }
    }

    fun setSleepTimeValues(sleepTimeId: String?, startAsleepTime: Long?, wakeUpTime: Long?){
        // copy takes the three arguments by position, so they fill the first three fields of
        // EditSleepTimeDataState in that order, and nulls are stored as given.
        sleepTimeForm.update { currentState ->
            currentState.copy(sleepTimeId, startAsleepTime, wakeUpTime)
        }
    }

    fun updateOrInsertSleepTime(sleepTimeId: String, startAsleepTime: Long, wakeUpTime: Long) {
        viewModelScope.launch { saveSleepTime(this@EditSleepTimeViewModel, sleepTimeId, startAsleepTime, wakeUpTime) }
    }
}
