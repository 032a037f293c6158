package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Flow that combines the latest lists of all given flows, merges them under the key
 * and then merges the result with the weights into a single List.
 */
class CombinedWeightFlow(
    private val flows: Array<Flow<List<AppDataPoint>>>,
    private val component: HealthDataRepository,
    private val weights: List<AppDataPoint>,
    private val key: String
) : Flow<List<AppDataPoint>> {

    override suspend fun collect(collector: FlowCollector<List<AppDataPoint>>) {
        // Nothing is emitted until every flow has emitted once; after that, any new list re-merges
        // the latest lists of all flows.
        combine(flows = *flows) { results ->
            val merged: List<AppDataPoint> =
                component.fitnessDataMapper.mergeAll(key, results.toList())

            // The weights are merged in last, after the flows' lists are merged with each other.
            return@combine component.fitnessDataMapper.mergeSorted(weights, merged, key)
        }.collect(collector)
    }
}
