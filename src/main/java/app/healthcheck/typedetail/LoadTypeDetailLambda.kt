package app.healthcheck.typedetail

import com.google.android.gms.internal.measurement.ea_2
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import domain.usecase.GetSegmentsAssessmentByTypeUseCase

/**
 * catch handles only upstream failures. It then sets isLoading to false and stores the mapped
 * exception in typeState, and collection ends.
 */
suspend fun HealthCheckTypeDetailViewModel.loadTypeDetail(
    healthCheckType: String,
    healthCheckTypeId: String
) {
    getSegmentAssessmentByTypeUseCase(
        GetSegmentsAssessmentByTypeUseCase.Params(
            healthCheckType, healthCheckTypeId
        )
    ).catch { cause ->
        typeState.update { currentState ->
            currentState.copy(isLoading = false, exception = ea_2.d(cause))
        }
    }.collect(
        TypeDetailDelegatingCollector(
            HealthCheckTypeDetailCollector(this@loadTypeDetail), this@loadTypeDetail
        )
    )
}
