/*
 * Wraps a flow of fetched height batches so that each batch is merged with earlier height points
 * and re-emitted as a pair keyed "height". The outer flow only passes its collector to an inner
 * collector, which does the merging.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeightFlowWrapper(
    private val upstream: Flow<List<AppDataPoint>>,
    private val owner: HealthDataRepository,
    private val previous: List<AppDataPoint>,
) : Flow<Pair<String, List<AppDataPoint>>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, List<AppDataPoint>>>) {
        upstream.collect(HeightCollector(collector, owner, previous))
    }

    private class HeightCollector(
        private val collector: FlowCollector<Pair<String, List<AppDataPoint>>>,
        private val owner: HealthDataRepository,
        private val previous: List<AppDataPoint>,
    ) : FlowCollector<List<AppDataPoint>> {
        override suspend fun emit(value: List<AppDataPoint>) {
            // Each batch is merged with the same previous list. Earlier batches are not
            // accumulated, so every emission reflects only previous plus the current batch.
            val merged = owner.mapper.mergeSorted(previous, value, "height")
            collector.emit("height" to merged)
        }
    }
}
