/*
 * Holds the edit-height screen's state: editState for the view status and editInput for the edited
 * fields, which start as three nulls. saveHeight launches SaveHeightJob on viewModelScope with
 * this view model, and UpdateHeight is handed to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.height.edit

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.height.edit.SaveHeightJob
import kotlinx.coroutines.launch
import app.dialog.Settings2
import app.height.edit.EditHeightState
import app.height.edit.EditHeightViewState
import fitness.usecase.UpdateHeight
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class EditHeightViewModel(val updateHeightUseCase: UpdateHeight) : BaseViewModel(updateHeightUseCase) {
    val editState = MutableStateFlow<EditHeightViewState>(EditHeightViewState())
    val editInput = MutableStateFlow<EditHeightState>(EditHeightState(null, null, null))

    override fun handleEvent(event: Settings2?) {
        // The event is not read; every call resets editState to its default.
        editState.update { EditHeightViewState() }
    }

    /**
     * Saves the edited height of record id at registerTime (epoch seconds).
     */
    fun saveHeight(id: String, registerTime: Long, height: Float) {
        viewModelScope.launch { SaveHeightJob(this@EditHeightViewModel, id, registerTime, height).save() }
    }
}
