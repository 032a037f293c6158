/*
 * Adapts a collector of view data so it can receive domain data points: each emitted list is
 * converted element by element through the view model's dataPointMapper and forwarded downstream.
 */
package app.dailydetail.height

import app.data.health.DataPointViewDataModel
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<List<DataPointViewDataModel>>,
    private val viewModel: DailyDetailHeightViewModel
) : FlowCollector<List<AppDataPoint>> {
    override suspend fun emit(value: List<AppDataPoint>) {
        // Order and size are kept, so an empty list is forwarded as empty.
        val mapped = value.map { viewModel.dataPointMapper.map(it) }
        downstream.emit(mapped)
    }
}
