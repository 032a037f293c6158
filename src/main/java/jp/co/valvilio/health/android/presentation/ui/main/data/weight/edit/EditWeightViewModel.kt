/*
 * Holds an edit form for a weight record and saves the changes. saveWeight wraps this view model
 * and the values in a SaveWeightCoroutine and calls save inside viewModelScope, so clearing the
 * view model cancels an unfinished save. handleEvent ignores its event and puts uiState back to
 * its defaults.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.weight.edit.SaveWeightCoroutine
import kotlinx.coroutines.launch
import app.dialog.Settings2
import app.weight.edit.EditWeightDataState
import app.weight.edit.EditWeightViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fitness.usecase2.UpdateWeightUseCase

class EditWeightViewModel(val updateWeightUseCase: UpdateWeightUseCase): BaseViewModel(updateWeightUseCase) {
    val uiState = MutableStateFlow(EditWeightViewState())
    /**
     * All three fields start null.
     */
    val weightForm = MutableStateFlow(EditWeightDataState(null, null, null))

    override fun handleEvent(event: Settings2?) {
        uiState.update { EditWeightViewState() }
    }

    /**
     * Saves the edited weight of record id at registerTime (epoch seconds).
     */
    fun saveWeight(id: String, registerTime: Long, weight: Float) {
        viewModelScope.launch { SaveWeightCoroutine(this@EditWeightViewModel, id, registerTime, weight).save() }
    }
}
