/*
 * Supplies an empty "sleep_time" result when the sleep stream fails, ignoring the error.
 */
package app.banners

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.FlowCollector

class SleepTimeCatchFallback {
    suspend fun fallback(collector: FlowCollector<Pair<String, List<AppDataPoint>>>, error: Throwable) {
        collector.emit("sleep_time" to emptyList())
    }
}
