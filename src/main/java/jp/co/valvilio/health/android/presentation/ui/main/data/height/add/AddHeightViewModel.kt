/*
 * Holds the add-height screen's state in two StateFlows: heightState for the view status and
 * heightInput for the timestamp and height being entered. Saving is handed to SubmitHeightLambda
 * on viewModelScope, and SaveMeasurement is passed to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.height.add

import androidx.lifecycle.viewModelScope
import addheight.SubmitHeightLambda
import kotlinx.coroutines.launch
import addheight.AddHeightDataState
import addheight.AddHeightViewState
import app.dialog.BaseViewModel
import app.dialog.Settings2
import fitness.usecase.SaveMeasurement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AddHeightViewModel(val createHeightUseCase: SaveMeasurement) : BaseViewModel(createHeightUseCase) {
    val heightState = MutableStateFlow<AddHeightViewState>(AddHeightViewState())
    val heightInput = MutableStateFlow<AddHeightDataState>(AddHeightDataState(null, null))

    fun setTimestamp(time: Long) {
        // Keeps the entered height and replaces only the time, so a new state object is emitted to
        // collectors.
        heightInput.update { AddHeightDataState(time, it.height) }
    }

    /**
     * The event is not read; every call resets heightState to a default view state.
     */
    override fun handleEvent(event: Settings2?) {
        heightState.update { AddHeightViewState() }
    }

    /**
     * Saves the height measured at registerTime (epoch seconds).
     */
    fun registerBodyInfo(registerTime: Long, height: Float) {
        viewModelScope.launch { SubmitHeightLambda(this@AddHeightViewModel, registerTime, height)() }
    }
}
