/*
 * Merges two height point lists through the mapper's mergeAll under "height".
 */
package app.banners

import app.health.model.AppDataPoint

class HeightCombiner(private val owner: HealthDataRepository) {
    fun combine(first: List<AppDataPoint>, second: List<AppDataPoint>) =
        owner.mapper.mergeAll("height", listOf(first, second))
}
