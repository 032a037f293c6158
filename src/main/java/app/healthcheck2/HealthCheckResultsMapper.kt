/*
 * Adapts the use case's HealthCheckRecentData stream to a view-data collector, mapping each item
 * with the view model's healthCheckRecentDataMapper.
 */
package app.healthcheck2

import app.health.model.HealthCheckRecentData
import app.viewdata.HealthCheckRecentDataViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel
import kotlinx.coroutines.flow.FlowCollector

class HealthCheckResultsMapper(
    private val collector: FlowCollector<HealthCheckRecentDataViewDataModel?>,
    private val viewModel: HealthCheckResultsViewModel
) : FlowCollector<HealthCheckRecentData> {
    override suspend fun emit(value: HealthCheckRecentData) {
        // Mapping and forwarding run in the emitting coroutine, so collector.emit finishes before
        // the next upstream item is mapped.
        val model = viewModel.healthCheckRecentDataMapper.map(value)
        collector.emit(model)
    }
}
