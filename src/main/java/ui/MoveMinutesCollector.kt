/*
 * Builds a collector that maps each emitted list of app data points into health records. The
 * mapping uses the view model's dataSetMapper with the key move_minutes plus the window, point
 * count and range type. The mapped records are then emitted to the given downstream collector.
 */
package ui

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel
import kotlinx.coroutines.flow.FlowCollector

fun MoveMinutesCollector(
    collector: FlowCollector<List<HealthRecord>>,
    viewModel: DetailActivityDurationViewModel,
    from: Long,
    to: Long,
    dataPointsCount: Int,
    rangeType: String
) = FlowCollector<List<AppDataPoint>> { dataSets ->
    collector.emit(
        viewModel.dataSetMapper.map(
            dataSets,
            "move_minutes",
            from,
            to,
            dataPointsCount,
            rangeType
        )
    )
}
