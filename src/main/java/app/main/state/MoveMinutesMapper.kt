package app.main.state

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the collected series to daily move minutes records for the period
 * and pushes them downstream.
 */
internal class MoveMinutesMapper(
    private val downstream: FlowCollector<List<HealthRecord>>,
    private val viewModel: MainViewModel,
    private val startTime: Long,
    private val endTime: Long
) : FlowCollector<List<AppDataPoint>> {
    override suspend fun emit(value: List<AppDataPoint>) {
        // Every emission uses the range fixed at construction, so a new range needs a new mapper.
        val filtered = viewModel.dataSetMapper.map(
            value,
            "move_minutes",
            startTime,
            endTime,
            1,
            "day"
        )
        // Forwarded once per emission, empty results included.
        downstream.emit(filtered)
    }
}
