/*
 * Holds the state for a health check results screen in two flows: resultsState for view state and
 * recentDataState for the loaded assessment data. getHealthCheckResults starts a
 * HealthCheckResultsLoader in viewModelScope and hands it this whole view model and the id.
 * setException writes an error into resultsState, and any event through handleEvent resets that
 * state to its defaults.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.healthcheck2.HealthCheckResultsDataState
import app.healthcheck2.HealthCheckResultsViewState
import app.viewdata.HealthCheckAssessmentConverter
import domain.usecase.GetSegmentsAssessmentByIdUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.error.ApiError
import app.healthcheck2.HealthCheckResultsLoader

class HealthCheckResultsViewModel(
    val getSegmentAssessmentByIdUseCase: GetSegmentsAssessmentByIdUseCase,
    val healthCheckRecentDataMapper: HealthCheckAssessmentConverter
) : BaseViewModel(getSegmentAssessmentByIdUseCase) {

    val resultsState = MutableStateFlow(HealthCheckResultsViewState())
    /**
     * Starts with null data; nothing is loaded until getHealthCheckResults receives a non-null id.
     */
    val recentDataState = MutableStateFlow(HealthCheckResultsDataState(null))

    override fun handleEvent(event: Settings2?) {
        // Any event resets the view state to its defaults.
        resultsState.update { HealthCheckResultsViewState() }
    }

    /**
     * Loads the assessment with this id into recentDataState; without an id nothing is fetched.
     */
    fun getHealthCheckResults(segmentAssessmentId: String?) {
        val id = segmentAssessmentId ?: return
        // Each call launches a new loader without cancelling earlier ones, so repeated calls can
        // overlap.
        viewModelScope.launch { HealthCheckResultsLoader(this@HealthCheckResultsViewModel, id).load() }
    }

    fun setException(exception: ApiError?) {
        // Only the exception field is replaced and the other view-state fields are kept; passing
        // null clears an earlier error.
        resultsState.update { it.copy(exception = exception) }
    }
}
