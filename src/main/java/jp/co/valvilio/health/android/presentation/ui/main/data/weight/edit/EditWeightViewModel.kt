package jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.weight.edit.EditWeightDataState
import app.weight.edit.EditWeightViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fitness.usecase2.UpdateWeightUseCase

class EditWeightViewModel(val updateWeightUseCase: UpdateWeightUseCase): BaseViewModel(updateWeightUseCase) {
    val uiState = MutableStateFlow(EditWeightViewState())
    /**
     * The form starts with all three fields null until values are set.
     */
    val weightForm = MutableStateFlow(EditWeightDataState(null, null, null))

    override fun handleEvent(event: Settings2?) {
        // Any event resets the view state to its default, leaving weightForm as it was.
        uiState.update { EditWeightViewState() }
    }
}
