/*
 * Holds the state for the detail screen of one health-check indicator: an overall view state plus
 * two data states that start with null payloads. The two use cases are passed to BaseViewModel,
 * while the two mappers are kept as private fields and are not passed on. handleEvent is the only
 * method, and it changes only the overall view state.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.viewdata.HealthCheckViewDataMapper
import domain.usecase.GetHealthCheckEvaluationUseCase
import domain.usecase.GetHealthCheckGraphUseCase
import fitness2.ThreadUtils
import healthcheck.indicatordetail.HealthCheckAssessmentDescriptionDataState
import healthcheck.indicatordetail.HealthCheckGraphDataState
import healthcheck.indicatordetail.HealthCheckIndicatorDetailViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckIndicatorDetailViewModel(
	val getHealthCheckGraphUseCase: GetHealthCheckGraphUseCase,
	val getHealthCheckEvaluationUseCase: GetHealthCheckEvaluationUseCase,
	private val healthCheckGraphDataMapper: HealthCheckViewDataMapper,
	private val healthCheckAssessmentDescriptionDataMapper: ThreadUtils,
) : BaseViewModel(
	getHealthCheckGraphUseCase,
	getHealthCheckEvaluationUseCase,
) {
	/**
	 * Reset to a default instance on every event, null included.
	 */
	val indicatorDetailState = MutableStateFlow(HealthCheckIndicatorDetailViewState())
	/**
	 * Holds a HealthCheckAssessmentDescriptionDataState whose payload is null until it is set from
	 * outside.
	 */
	val assessmentState = MutableStateFlow(HealthCheckAssessmentDescriptionDataState(null))
	/**
	 * Holds a HealthCheckGraphDataState rather than a description type, and also starts with a
	 * null payload.
	 */
	val descriptionState = MutableStateFlow(HealthCheckGraphDataState(null))

	final override fun handleEvent(event: Settings2?) {
		indicatorDetailState.update {
			HealthCheckIndicatorDetailViewState()
		}
	}
}
