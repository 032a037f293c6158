/*
 * Wraps a source flow of data-point lists; each list is passed to a FilteredMeasurementCollector,
 * which merges it as weights and emits the first merged entry, or null.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredMeasurementFlow(
    val source: Flow<List<AppDataPoint>>,
    val owner: HealthDataRepository,
    val pair: Pair<List<AppDataPoint>, List<AppDataPoint>>
) : Flow<AppDataPoint?> {

    override suspend fun collect(collector: FlowCollector<AppDataPoint?>) {
        source.collect(
            FilteredMeasurementCollector(collector, owner, pair)
        )
    }

}
