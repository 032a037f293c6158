package app.sleeptime.detail

import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel
import kotlinx.coroutines.flow.FlowCollector

class SleepTimeMappingCollector<T>(private val collector: FlowCollector<Any?>, private val viewModel: DailyDetailSleepTimeViewModel) :
    FlowCollector<Any>  {

    /**
     * Each element of value must be an AppDataPoint or the cast throws; an empty list is forwarded
     * as an empty list.
     */
    override suspend fun emit(value: Any) {
        val list = (value as List<*>).map {
            viewModel.dataPointMapper.toDataPoint(it as AppDataPoint)
        }
        collector.emit(list)
    }
}
