/*
 * Adapts AppDataPoint lists to view data by mapping each item in order through the view model's
 * dataPointMapper, then emits the result downstream; an empty list is emitted as empty.
 */
package app.ui.bmidetail

import app.data.health.DataPointViewDataModel
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily.DailyDetailBMIViewModel
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream : FlowCollector<List<DataPointViewDataModel>>,
    private val viewModel: DailyDetailBMIViewModel,
) :FlowCollector<List<AppDataPoint>>{
    override suspend fun emit(value: List<AppDataPoint>) {
        val mapped = value.map { item ->
            viewModel.dataPointMapper.map(item)
        }
        downstream.emit(mapped)
    }
}
