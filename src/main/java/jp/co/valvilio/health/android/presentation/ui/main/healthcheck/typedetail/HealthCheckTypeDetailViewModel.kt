/*
 * Keeps the state of a health check type detail screen in two flows. typeState holds view state
 * and is reset to defaults by any event through handleEvent. typeDetailState holds detail data and
 * starts with both values null. The use case is handed to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.healthcheck.typedetail.HealthCheckTypeDetailDataState
import app.healthcheck.typedetail.HealthCheckTypeDetailViewState
import app.viewdata.HealthCheckTypeDetailMapperHolder
import domain.usecase.GetSegmentsAssessmentByTypeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckTypeDetailViewModel(
    val getSegmentAssessmentByTypeUseCase: GetSegmentsAssessmentByTypeUseCase,
    private val healthCheckTypeDataMapper: HealthCheckTypeDetailMapperHolder
) : BaseViewModel(getSegmentAssessmentByTypeUseCase) {

    val typeState = MutableStateFlow(HealthCheckTypeDetailViewState())
    val typeDetailState = MutableStateFlow(HealthCheckTypeDetailDataState(null, null))

    override fun handleEvent(event: Settings2?) {
        // Any event resets the view state to its defaults.
        typeState.update { HealthCheckTypeDetailViewState() }
    }
}
