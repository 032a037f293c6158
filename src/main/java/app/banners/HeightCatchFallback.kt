/*
 * Supplies an empty "height" result when the height stream fails, ignoring the error.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.FlowCollector

class HeightCatchFallback {
    suspend fun fallback(collector: FlowCollector<Pair<String, List<AppDataPoint>>>, error: Throwable) {
        collector.emit("height" to emptyList())
    }
}
