package app.dashboard

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps collected data sets to weight records with the ViewModel's mapper and passes them to [delegate].
 */
class WeightedStepsCollector(
    private val delegate: FlowCollector<List<HealthRecord>>,
    private val viewModel: DashboardViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val interval: Int,
    private val unit: String,
) : FlowCollector<List<AppDataPoint>> {
    /**
     * Runs in order: delegate receives each list only after mapping finishes. An exception from
     * the mapper ends the flow before delegate sees that list.
     */
    override suspend fun emit(value: List<AppDataPoint>) {
        // Delegate to the DataSetMapper supplied by the ViewModel
        val mapped: List<HealthRecord> = viewModel.dataSetMapper.map(
            datasets = value,
            dataSetField = "weight",
            startTime = startTime,
            endTime = endTime,
            interval = interval,
            unit = unit,
        )
        delegate.emit(mapped)
    }
}
