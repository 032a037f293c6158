/*
 * Adapts a flow of HealthCheckTypeData into view-data models, converting each value it receives
 * and emitting the result to a downstream collector.
 */
package app.healthcheck.typedetail

import app.health.model.HealthCheckTypeData
import app.viewdata.HealthCheckTypeDataViewDataModel
import app.viewdata.HealthCheckTypeDetailDataViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class TypeDetailCollector(
    private val downstream: FlowCollector<HealthCheckTypeDataViewDataModel>,
    private val viewModel: HealthCheckTypeDetailViewModel,
) : FlowCollector<HealthCheckTypeData> {
    /**
     * Copies the type and both overall assessments, then maps each detail field by field; a null
     * detail list becomes an empty list, so downstream never receives null data.
     */
    override suspend fun emit(value: HealthCheckTypeData) {
        // Emits exactly once per received value and suspends until the downstream collector has
        // handled it.
        downstream.emit(
            HealthCheckTypeDataViewDataModel(
                value.type,
                value.currentOverallAssessment,
                value.previousOverallAssessment,
                value.data?.map { detail ->
                    HealthCheckTypeDetailDataViewDataModel(
                        detail.type,
                        detail.currentAssessment,
                        detail.previousAssessment,
                        detail.value,
                    )
                } ?: listOf(),
            ),
        )
    }
}
