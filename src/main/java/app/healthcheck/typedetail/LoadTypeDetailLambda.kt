/*
 * Loads the data for one health check type by calling the use case with the check id and type.
 * Results are collected through TypeDetailCollector wrapped around HealthCheckTypeDetailCollector.
 */
package app.healthcheck.typedetail

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import domain.usecase.GetSegmentsAssessmentByTypeUseCase

suspend fun HealthCheckTypeDetailViewModel.loadTypeDetail(
    healthCheckId: String?,
    type: String?
) {
    getSegmentAssessmentByTypeUseCase(
        GetSegmentsAssessmentByTypeUseCase.Params(
            healthCheckId, type
        )
    ).catch { cause ->
        typeState.update { currentState ->
            currentState.copy(isLoading = false, exception = cause.toApiError())
        }
    }.collect(
        TypeDetailCollector(
            HealthCheckTypeDetailCollector(this@loadTypeDetail), this@loadTypeDetail
        )
    )
}
