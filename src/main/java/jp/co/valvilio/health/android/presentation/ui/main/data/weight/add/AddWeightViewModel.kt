/*
 * Backs an add-weight screen. setTimestamp records the chosen time in weightForm, and createWeight
 * saves through SaveWeightLambda on viewModelScope. handleEvent resets uiState to a fresh
 * AddWeightViewState and ignores the event it receives.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.weight.add

import androidx.lifecycle.viewModelScope
import addweight.SaveWeightLambda
import kotlinx.coroutines.launch
import addweight.AddWeightDataState
import addweight.AddWeightViewState
import app.dialog.BaseViewModel
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fitness.usecase2.AddWeightUseCase

class AddWeightViewModel(val createWeightUseCase: AddWeightUseCase): BaseViewModel(createWeightUseCase) {
    val uiState = MutableStateFlow(AddWeightViewState())
    val weightForm = MutableStateFlow(AddWeightDataState(null, null))

    /**
     * Handle events
     */
    override fun handleEvent(event: Settings2?) {
        uiState.update { AddWeightViewState() }
    }

    fun setTimestamp(timestamp: Long) {
        // Only the first field changes, because currentState.weight is passed back as the second
        // argument, so any weight already entered is kept.
        weightForm.update { currentState ->
            currentState.copy(timestamp, currentState.weight)
        }
    }

    /**
     * Saves the weight measured at registerTime (epoch seconds).
     */
    fun createWeight(registerTime: Long, weight: Float) {
        // The lambda object is built with this view model and invoked at once, and the job ends if
        // viewModelScope is cancelled.
        viewModelScope.launch { SaveWeightLambda(this@AddWeightViewModel, registerTime, weight)() }
    }
}
