/*
 * Middle stage of the sleep-time load. It converts raw data points into grouped health records,
 * using the view model's dataSetMapper and the request's range, group size and period type. It
 * then forwards the records to the next collector.
 */
package app.sleeptime.detail2

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SleepTimeMapper constructor(
    private val collector: FlowCollector<List<HealthRecord>>,
    private val viewModel: DetailSleepTimeViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val groupSize: Int,
    private val timePeriodType: String
) : FlowCollector<List<AppDataPoint>> {
    override suspend fun emit(value: List<AppDataPoint>) {
        //获取到dataSet
        val mapDataSets = viewModel.dataSetMapper.map(
            value,
            "sleep_time",
            startTime,
            endTime,
            groupSize,
            timePeriodType
        )
        //直接回调给集合状态返回列表数据
        collector.emit(mapDataSets)
    }
}
