/*
 * Builds a BMI series from a weight series and a height series. bmiPoints walks copies of both
 * point lists from the front in timestamp order, pairing each point with the latest value of the
 * other series. maxOrOther sets the bounds handed to MetricSeries. Both inputs are read as already
 * sorted by timestamp.
 */
package app.data.health

data class BMIViewModelData(
    val weight: WeightViewModelData,
    val height: HeightViewModelData
) : MetricSeries(
    bmiPoints(weight, height),
    maxOrOther(weight.startTimestamp, height.startTimestamp),
    maxOrOther(weight.endTimestamp, height.endTimestamp),
)

/**
 * When both are set it returns the later one, so 100 and 200 give 200; when one is set it returns
 * that one; when neither is set it returns null.
 */
private fun maxOrOther(weightTimestamp: Long?, heightTimestamp: Long?): Long? {
    return if (weightTimestamp != null && heightTimestamp != null) {
        maxOf(weightTimestamp, heightTimestamp)
    } else {
        weightTimestamp ?: heightTimestamp
    }
}

private fun bmiPoints(weight: WeightViewModelData, height: HeightViewModelData):
    List<AppDataPoint> {
    val wPoints: MutableList<AppDataPoint> = weight.dataPoints.toMutableList()
    val hPoints: MutableList<AppDataPoint> = height.dataPoints.toMutableList()
    // With either series empty no pair can form, so the result is empty.
    if (wPoints.size == 0 || hPoints.size == 0) return listOf()
    val updatedPoints = arrayListOf<AppDataPoint>()

    val firstW = wPoints[0]
    val firstH = hPoints[0]
    var w: AppDataPoint
    var h: AppDataPoint
    val first: AppDataPoint
    // Skip the earlier series up to the first point of the other one, keeping its latest value.
    if (firstW.timestamp < firstH.timestamp) {
        do {
            w = wPoints.removeAt(0)
        } while (wPoints.size > 0 && wPoints[0].timestamp < firstH.timestamp)
        h = hPoints.removeAt(0)
        first = h
    } else {
        // Ties land here: equal first timestamps consume only the first height, and then the first
        // weight anchors the first BMI point.
        do {
            h = hPoints.removeAt(0)
        } while (hPoints.size > 0 && hPoints[0].timestamp < firstW.timestamp)
        w = wPoints.removeAt(0)
        first = w
    }
    // A zero or missing height yields BMI 0 instead of dividing by zero; weight 70 with height
    // 1.75 gives 70 / 3.0625 ≈ 22.86.
    val bmi = h.getValueOrDefault("value", 0F)
        .let { hValue ->
            w.getValueOrDefault("value", 0F)
                .let { wValue ->
                    if (hValue > 0F) wValue / (hValue * hValue) else 0F
                }
        }
    // Weights at 1 and 3 with one height at 2 give points at 2 and 3; the weight at 1 emits
    // nothing and only seeds w.
    updatedPoints.add(
        AppDataPoint(
            mapOf(Pair("value", bmi)),
            first.timestamp,
            first.startTime,
            first.endTime,
            first.isUserInput,
            first.dataSource
        )
    )
    // Merge both series by timestamp, pairing each new point with the latest value of the other series.
    while ((wPoints.size > 0) || (hPoints.size > 0)) {
        // Picks the earlier head, with equal timestamps taking the height first; once one list is
        // empty, the other is drained.
        val takeWeight = when {
            wPoints.size > 0 && hPoints.size > 0 -> wPoints[0].timestamp < hPoints[0].timestamp
            else -> wPoints.size > 0
        }
        val currentPoint = if (takeWeight) {
            w = wPoints.removeAt(0)
            w
        } else {
            h = hPoints.removeAt(0)
            h
        }
        val bmiValue = h.getValueOrDefault("value", 0F)
            .let { hValue ->
                w.getValueOrDefault("value", 0F)
                    .let { wValue ->
                        if (hValue > 0F) wValue / (hValue * hValue) else 0F
                    }
            }
        updatedPoints.add(
            AppDataPoint(
                mapOf(Pair("value", bmiValue)),
                currentPoint.timestamp,
                currentPoint.startTime,
                currentPoint.endTime,
                currentPoint.isUserInput,
                currentPoint.dataSource
            )
        )
    }
    return updatedPoints
}
