/*
 * Adapter that converts each emitted list of AppDataPoint into DataPointViewDataModel items with
 * the view model's dataPointMapper, keeping their order, then forwards the new list downstream.
 */
package app.ui.weight

import app.data.health.DataPointViewDataModel
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val downstream: FlowCollector<List<DataPointViewDataModel>>,
    private val viewModel: DailyDetailWeightViewModel
) : FlowCollector<List<AppDataPoint>> {
    override suspend fun emit(value: List<AppDataPoint>) {
        downstream.emit(value.map { viewModel.dataPointMapper.map(it) })
    }
}
