/*
 * Merges two sleep-time point lists through the mapper's mergeAll under the "sleep_time" key.
 */
package app.banners

import app.health.model.AppDataPoint

class SleepTimeCombiner(private val owner: HealthDataRepository) {
    fun combine(first: List<AppDataPoint>, second: List<AppDataPoint>) =
        owner.mapper.mergeAll(
            "sleep_time",
            listOf(first, second)
        )
}
