/*
 * Converts each emitted value, which must be a List of AppDataPoint, into DataPointViewDataModel
 * items with the view model's dataPointMapper, and passes the whole list downstream as one
 * emission. Any other type throws ClassCastException.
 */
package app.sleeptime.detail

import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel
import app.data.health.DataPointViewDataModel
import kotlinx.coroutines.flow.FlowCollector

class SleepTimeMappingCollector(private val collector: FlowCollector<List<DataPointViewDataModel>>, private val viewModel: DailyDetailSleepTimeViewModel) :
    FlowCollector<Any>  {

    override suspend fun emit(value: Any) {
        val list = (value as List<*>).map {
            viewModel.dataPointMapper.map(it as AppDataPoint)
        }
        collector.emit(list)
    }
}
