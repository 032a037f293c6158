/*
 * Maps each graph result into a view-data graph model for the wrapped collector: graph ranges keep
 * value, min and max, and data points keep id as recordId, plus date and value, in their original
 * order.
 */
package healthcheck.indicatordetail

import app.health.model.HealthCheckGraph
import app.viewdata.HealthCheckGraphDataViewDataModel
import app.viewdata.HealthCheckGraphInfoViewDataModel
import app.viewdata.HealthCheckGraphViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class DetailMapper(private val collector: FlowCollector<HealthCheckGraphViewDataModel?>, private val viewModel: HealthCheckIndicatorDetailViewModel) : FlowCollector<HealthCheckGraph> {
    override suspend fun emit(value: HealthCheckGraph) {
        collector.emit(
            HealthCheckGraphViewDataModel(
                graph = value.graph?.map {
                    HealthCheckGraphInfoViewDataModel(
                        value = it.value,
                        min = it.min,
                        max = it.max
                    )
                } ?: emptyList(),
                data = value.data?.map {
                    HealthCheckGraphDataViewDataModel(
                        recordId = it.id,
                        date = it.date,
                        value = it.value
                    )
                } ?: emptyList()
            )
        )
    }
}
