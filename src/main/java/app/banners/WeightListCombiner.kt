/*
 * Merges two data-point lists into one through the repository's fitness data mapper, always under
 * the "weight" key.
 */
package app.banners

import app.health.model.AppDataPoint

class WeightListCombiner(private val component: HealthDataRepository) {

    private fun getMergedList(key: String, unsorted: List<List<AppDataPoint>>): List<AppDataPoint> =
        component.fitnessDataMapper.mergeAll(key, unsorted)

    fun combine(
        first: List<AppDataPoint>,
        second: List<AppDataPoint>
    ): List<AppDataPoint> {
        // The mapper takes a list of lists, so the two inputs are wrapped in that order.
        val list = listOf(first, second)
        return getMergedList("weight", list)
    }
}
