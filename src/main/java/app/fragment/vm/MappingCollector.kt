/*
 * Adapts a collector of records into a collector of raw data points. Each emitted point list is
 * mapped by the view model's dataSetMapper, using the stored window, group size and period type,
 * then handed downstream.
 */
package app.fragment.vm

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<List<HealthRecord>>,
    private val viewModel: DetailHeightViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val groupSize: Int,
    private val timePeriodType: String
) : FlowCollector<List<AppDataPoint>> {

    override suspend fun emit(value: List<AppDataPoint>) {
        // Mapping runs in the collecting coroutine, so downstream receives mapped lists one at a
        // time, in emission order.
        val mapped = viewModel.dataSetMapper.map(
            value,
            "height",
            startTime,
            endTime,
            groupSize,
            timePeriodType
        )
        downstream.emit(mapped)
    }
}
