/*
 * Holds the state for editing one health-check record: a results view state that any incoming
 * event resets to its defaults, and a separately kept selected model. The three use cases are
 * handed to BaseViewModel and are not called in this class. Callers change state through
 * setHasChanges and selectModel. The three LiveData fields are typed to carry Box-wrapped results
 * to observers.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata

import app.healthcheck.HealthCheckEditDataMapper
import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.health.model.TrackingUser
import app.healthcheck.HealthCheckEditDataState
import app.healthcheck.HealthCheckResultsViewState
import app.viewdata.HealthCheckEditData
import domain.usecase.GetHealthCheckDataByIdUseCase
import domain.usecase.SaveHealthCheckRecordUseCase
import domain.usecase.SubmitHealthCheckUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckEditDataViewModel(
	val getHealthCheckIndicatorDataByIdUseCase: GetHealthCheckDataByIdUseCase,
	val updateHealthCheckDataUseCase: SaveHealthCheckRecordUseCase,
	val createHealthCheckDataUseCase: SubmitHealthCheckUseCase,
	val healthCheckEditDataMapper: HealthCheckEditDataMapper,
) : BaseViewModel(
	getHealthCheckIndicatorDataByIdUseCase,
	updateHealthCheckDataUseCase,
	createHealthCheckDataUseCase,
) {
	val editDataState = MutableStateFlow(HealthCheckResultsViewState())
	val selectedModelState = MutableStateFlow(HealthCheckEditDataState(null))

	val saveEvent = MutableLiveData<Box<Unit>>()
	val updateEvent = MutableLiveData<Box<Float>>()
	val createEvent = MutableLiveData<Box<List<TrackingUser>>>()

	/**
	 * Ignores the event's contents, including null, and replaces the whole view state with a fresh
	 * default, so a flag set by setHasChanges is lost.
	 */
	final override fun handleEvent(event: Settings2?) {
		editDataState.update {
			HealthCheckResultsViewState()
		}
	}

	/**
	 * Copies the flag into isLoading and keeps every other field of the current state.
	 */
	fun setHasChanges(item: Boolean) {
		editDataState.update {
			it.copy(isLoading = item)
		}
	}

	/**
	 * Replaces whatever was selected before without reading it; nothing is merged from the old
	 * state.
	 */
	fun selectModel(model: HealthCheckEditData) {
		selectedModelState.update {
			HealthCheckEditDataState(model)
		}
	}
}
