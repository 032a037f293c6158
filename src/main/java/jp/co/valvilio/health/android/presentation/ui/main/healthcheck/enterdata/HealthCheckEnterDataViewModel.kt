/*
 * Holds the state for entering new health-check data: a view state reset on every event, the index
 * and model the user has picked, and a register-date check state. The three use cases go to
 * BaseViewModel; this class only exposes the flows and registerDateEvent, which is typed to carry
 * a Box of tracking users. Selection changes come in through setSelectedIndex and selectModel.
 * Neither of these touches enterDataState, so a reset from handleEvent leaves the selection in
 * place.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.health.model.TrackingUser
import app.viewdata.HealthCheckEditData
import renlarex.HealthCheckEnterDataState
import renlarex.HealthCheckEnterDataViewState
import renlarex.HealthCheckRegisterDateCheckState
import renlarex.SelectedIndexState
import domain.usecase.CheckRegisterDateUseCase
import domain.usecase.GetHealthCheckSummaryUseCase
import domain.usecase.SubmitHealthCheckUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckEnterDataViewModel(
    val createHealthCheckDataUseCase: SubmitHealthCheckUseCase,
    val checkHealthCheckRegisterDateUseCase: CheckRegisterDateUseCase,
    val getTemporaryHealthCheckEnterDataUseCase: GetHealthCheckSummaryUseCase,
) : BaseViewModel(
    createHealthCheckDataUseCase,
    checkHealthCheckRegisterDateUseCase,
    getTemporaryHealthCheckEnterDataUseCase,
) {

    val enterDataState =
        MutableStateFlow(HealthCheckEnterDataViewState())
    /**
     * -1 stands for no selection until setSelectedIndex is called.
     */
    val selectedIndexState = MutableStateFlow(SelectedIndexState(-1))
    val selectedModelState = MutableStateFlow(HealthCheckEnterDataState(null))
	/**
	 * Both values start null and are not written by any method in this class.
	 */
	val inputState = MutableStateFlow(HealthCheckRegisterDateCheckState(null, null))

    val registerDateEvent = MutableLiveData<Box<List<TrackingUser>>>()

    /**
     * Any event, null included, swaps the current view state for a default one; the index, model
     * and input flows are left untouched.
     */
    final override fun handleEvent(event: Settings2?) {
        enterDataState.update {
            HealthCheckEnterDataViewState()
        }
    }

    /**
     * Stores the index as given with no range check; passing -1 returns the flow to its initial
     * value.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndexState.update {
            SelectedIndexState(index)
        }
    }

    /**
     * Wraps the model in a new HealthCheckEnterDataState, replacing any earlier selection.
     */
    fun selectModel(model: HealthCheckEditData) {
        selectedModelState.update {
            HealthCheckEnterDataState(model)
        }
    }
}
