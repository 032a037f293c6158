package app.data.health

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The BMI series a screen shows is built from the weight and height series: one point per input
 * point from when both series have begun, each using the latest weight and height at that time.
 */
class BMIViewModelDataTest {

    private fun point(timestamp: Long, value: Float) =
        AppDataPoint(mapOf("value" to value), timestamp, timestamp, timestamp, false, null)

    private fun bmi(weight: List<AppDataPoint>, height: List<AppDataPoint>, weightEnd: Long? = null, heightEnd: Long? = null) =
        BMIViewModelData(WeightViewModelData(weight, 100L, weightEnd), HeightViewModelData(height, 200L, heightEnd))

    @Test
    fun seriesAreMergedFromWhenBothHaveBegun() {
        val result = bmi(
            weight = listOf(point(50, 68f), point(100, 70f), point(300, 72f)),
            height = listOf(point(200, 1.75f), point(300, 1.8f)),
            weightEnd = 400L,
        )

        // Before 200 only the latest weight counts; at 300 height comes before weight.
        assertEquals(listOf(200L, 300L, 300L), result.points.map { it.timestamp })
        assertEquals(listOf(70 / (1.75f * 1.75f), 70 / (1.8f * 1.8f), 72 / (1.8f * 1.8f)),
            result.points.map { it.getValueOrDefault("value", -1f) })
        assertEquals(200L, result.startTime)
        assertEquals(400L, result.endTime)
    }

    @Test
    fun noBmiWithoutBothSeriesAndZeroForAMissingHeight() {
        assertEquals(emptyList<AppDataPoint>(), bmi(listOf(point(100, 70f)), emptyList()).points)
        assertEquals(listOf(0f), bmi(listOf(point(100, 70f)), listOf(point(100, 0f))).points.map { it.getValueOrDefault("value", -1f) })
    }
}
