/*
 * Emits one pair holding the "weight" key and an empty list to the given collector.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.FlowCollector

class EmptyWeightEmitter {

    suspend fun emit(collector: FlowCollector<Pair<String, List<AppDataPoint>>>) {
        collector.emit(Pair("weight", emptyList()))
    }
}
