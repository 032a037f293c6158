package app.banners

import api.response.GetDataDetailResponse
import app.data.repo.DataRepository
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import app.viewdata.FitnessDataMapper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

/**
 * BMI points from the server's heights and weights, each merged with the matching local list of
 * [local] (first heights, second weights).
 */
fun FitnessDataMapper.toBmiDataPoints(
    response: GetDataDetailResponse,
    local: Pair<List<AppDataPoint>, List<AppDataPoint>>
): List<AppDataPoint> {
    val serverPoints = heightAndWeight(response)
    val heights = mergeSorted(serverPoints.first, local.first, "height")
    val weights = mergeSorted(serverPoints.second, local.second, "weight")
    return combineHeightWeight(heights, weights)
}

/** BMI points for the weights recorded from [startTime] on, each against the heights given. */
fun FitnessDataMapper.calculateBmis(
    startTime: Long,
    heights: List<AppDataPoint>,
    weights: List<AppDataPoint>
): List<AppDataPoint> = combineHeightWeight(heights, weights.filter { it.timestamp >= startTime })

/** Local heights of the [days] days that end at [endTime] (times in seconds). */
fun DataRepository.queryWindow(days: Long, endTime: Long): Flow<List<AppDataPoint>> =
    observeSamples(endTime - TimeUnit.DAYS.toSeconds(days), endTime)

/** This point copied as a BMI point with the given values and source. */
fun AppDataPoint.copyAsBmi(value: Map<String, Any?>, dataSource: AppDataSource): AppDataPoint =
    AppDataPoint.copyAsBmi(this, value, dataSource)
