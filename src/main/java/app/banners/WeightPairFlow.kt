/*
 * Wraps a source flow so that each list it emits is merged with a fixed weights list and passed on
 * as a ("weight", merged) pair. Collecting the outer flow collects the source through a fresh
 * WeightPairCollector, so nothing runs until collection starts. Each source emission gives exactly
 * one downstream emission, in the same order.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that merges every list received from the source with the given weights
 * and emits the result paired with the "weight" key.
 */
class WeightPairFlow(
    private val source: Flow<List<AppDataPoint>>,
    private val component: HealthDataRepository,
    private val weights: List<AppDataPoint>
) : Flow<Pair<String, List<AppDataPoint>>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, List<AppDataPoint>>>) {
        source.collect(WeightPairCollector(collector, component, weights))
    }

    /**
     * Holds the downstream collector and the merge inputs, so no state is shared between
     * collections.
     */
    class WeightPairCollector(
        private val collector: FlowCollector<Pair<String, List<AppDataPoint>>>,
        private val component: HealthDataRepository,
        private val weights: List<AppDataPoint>
    ) : FlowCollector<List<AppDataPoint>> {
        /**
         * Suspends until the downstream collector has taken the pair, so the source waits too.
         */
        override suspend fun emit(value: List<AppDataPoint>) {
            val sortedList = getMergedList("weight", value)
            collector.emit(Pair("weight", sortedList))
        }

        private fun getMergedList(key: String, unsorted: List<AppDataPoint>) =
            component.fitnessDataMapper.mergeSorted(weights, unsorted, key)
    }
}
