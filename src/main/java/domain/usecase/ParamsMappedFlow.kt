/*
 * Wraps an upstream flow of HealthCheckTypeData and stamps the requested type onto every item as
 * it is collected. Nothing runs until collect is called, and each collect call collects the
 * upstream flow again.
 */
package domain.usecase

import app.health.model.HealthCheckTypeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamsMappedFlow(
    private val upstream: Flow<HealthCheckTypeData>,
    private val params: GetSegmentsAssessmentByTypeUseCase.Params
) : Flow<HealthCheckTypeData> {

    private class MappingCollector(
        private val collector: FlowCollector<HealthCheckTypeData>,
        private val params: GetSegmentsAssessmentByTypeUseCase.Params
    ) : FlowCollector<HealthCheckTypeData> {
        override suspend fun emit(value: HealthCheckTypeData) {
            // For example, if upstream emits an item with type "x" and params.type is "y", the
            // collector receives a copy with type "y". The !! relies on the caller having already
            // rejected a null type.
            collector.emit(value.copy(type = params.type!!))
        }
    }

    override suspend fun collect(collector: FlowCollector<HealthCheckTypeData>) {
        upstream.collect(MappingCollector(collector, params))
    }
}
