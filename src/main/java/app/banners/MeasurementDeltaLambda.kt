/*
 * Builds a combined height-and-weight list. The owner's mapper splits the earlier response into
 * heights and weights, merges the incoming pair's first list as height and its second as weight,
 * then combines both lists.
 */
package app.banners

import api.response.GetDataDetailResponse
import app.health.model.AppDataPoint

class MeasurementDeltaLambda(private val owner: HealthDataRepository) {

    suspend operator fun invoke(
        prevWeightDataFlow: GetDataDetailResponse,
        weights: Pair<List<AppDataPoint>, List<AppDataPoint>>
    ): List<AppDataPoint> {
        val heightAndWeight = owner.mapper.heightAndWeight( prevWeightDataFlow )
        val heights = owner.mapper.mergeSorted(heightAndWeight.first, weights.first, "height")
        val weights = owner.mapper.mergeSorted(heightAndWeight.second, weights.second, "weight")
        return owner.mapper.combineHeightWeight(heights, weights)
    }
}
