package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.FlowCollector

class FilteredMeasurementCollector(
    val collector: FlowCollector<AppDataPoint?>,
    val owner: HealthDataRepository,
    val pair: Pair<List<AppDataPoint>, List<AppDataPoint>>
) : FlowCollector<List<AppDataPoint>> {

    // Merges the incoming weights with the known ones and emits the first entry
    override suspend fun emit(value: List<AppDataPoint>) {
        // When both lists are empty, null is emitted instead of a data point, so downstream must
        // handle null.
        val weights = owner.mapper.mergeSorted(pair.second, value, "weight")
        collector.emit(weights.firstOrNull())
    }
}
