package app.chart.axis

import app.dialog.BaseViewDataModel

data class AxisLeftConfig(
    val axisMinimum: Float = 0f,
    val axisMaximum: Float = 0f,
    val labelCount: Int = 0,
    val isForceLabelCount: Boolean = false,
    val granularity: Float = 1f,
) : BaseViewDataModel() {

    override fun toString(): String {
        return "AxisLeftConfigViewDataModel(axisMinimum=$axisMinimum, axisMaximum=$axisMaximum, labelCount=$labelCount, isForceLabelCount=$isForceLabelCount, granularity=$granularity)"
    }

    companion object AxisLeftConfigFactory {

        /**
         * Worked example with no targets: data 10..50 and coef 1 give a range of 40 and a radix of
         * 15. Padding gives 50, which rounds up to 60, so the axis is 0..60 with 4 labels and a
         * granularity of 20.
         */
        fun create(
            dataMinValue: Float,
            dataMaxValue: Float,
            coef: Int = 1,
            padding: Float = 0.8f,
            targetMin: Int? = null,
            targetMax: Int? = null,
            granularityRadixBuilder: (Float) -> Int = GranularityRadixBuilder,
            labelCountBuilder: (Float) -> Int = LabelCountBuilder,
        ): AxisLeftConfig {

            val min = dataMinValue * coef
            // A max below the min collapses to the min, so the range becomes 0.
            val max = if (dataMaxValue < dataMinValue) min else dataMaxValue * coef
            // toInt truncates toward zero, so a center of 30.5 becomes 30.
            val originCenterValue = ((max + min) / 2).toInt()
            val dataValuesRange = max - min //The value range that includes all data points
            // The radix is scaled by coef, so the 15 and 20 branches below match only the scaled
            // value.
            var granularityRadix = granularityRadixBuilder(dataValuesRange) * coef //基数
            val labelCount = labelCountBuilder(dataValuesRange)

            // The range that meets the mathematical formula (scale is multiple to granularityRadix or it's too narrow)
            val axisTickValuesRangeToIncludeData = (dataValuesRange / padding).toInt()
            // A radix of 0, from coef 0 or a builder result, makes this integer division throw.
            // The axis range then falls back to 0.
            val axisViewValuesRangeToIncludeData = try {
                (axisTickValuesRangeToIncludeData / granularityRadix + 1) * granularityRadix
            } catch (e: Exception) {
                0
            }
            // When padding leaves at most 1 unit of slack, one more radix is added so the data
            // does not touch the axis edge.
            var finalAxisDataValuesRange =
                if (axisViewValuesRangeToIncludeData - dataValuesRange <= 1f) {
                    axisViewValuesRangeToIncludeData + granularityRadix
                } else {
                    axisViewValuesRangeToIncludeData
                }
            // Axis origin (start) point
            val calculateMin = originCenterValue - (finalAxisDataValuesRange / 2)

            // For the radixes 15 and 20 the start point is moved down to a multiple of 5 or 10
            var canFirstMin = if (calculateMin > 0) {
                when (granularityRadix) {
                    15 -> calculateMin - (calculateMin % 5)
                    20 -> calculateMin - (calculateMin % 10)
                    else -> calculateMin
                }
            } else if (calculateMin < 0) {
                when (granularityRadix) {
                    // Integer division truncates toward zero, so this always goes strictly below.
                    // For example, -7 gives -10 and -10 gives -15.
                    15 -> ((calculateMin / 5) - 1) * 5
                    20 -> ((calculateMin / 10) - 1) * 10
                    else -> calculateMin
                }
            } else {
                calculateMin
            }
            val calculateMax = canFirstMin + finalAxisDataValuesRange
            // Start point
            var canMin = canFirstMin
            // End point
            // When it does not reach the data maximum,
            // extend the axis at the end point instead of the start point
            var canMax = calculateMax
            // Rounding the start down can leave the end below the data max. The end is extended
            // only once, by one radix.
            if (calculateMax < max) {
                canMax += granularityRadix
                finalAxisDataValuesRange += granularityRadix
            }
            var canLabelCount = labelCount
            val isForceDisplay = true

            // Target min/max scaled by coef
            val tMin: Int? = if (targetMin != null) targetMin * coef else null
            val tMax: Int? = if (targetMax != null) targetMax * coef else null

            // No target boundary is applied when the target min is not below the target max.
            if (tMin != null && tMax != null && (tMin >= tMax)) {
                // Keep the computed axis
            } else {
                // Both targets are set here and tMin is below tMax.
                if (tMin != null && tMax != null) {
                    val tAxisLeftValuesRange = tMax - tMin
                    if (finalAxisDataValuesRange > tAxisLeftValuesRange) {
                        // The target range is narrower than the computed range: use the target bounds
                        canMin = tMin
                        canMax = tMax
                        // Reduce the label count until the target range divides evenly into segments
                        while (canLabelCount > 2) {
                            // For example, a range of 100 fails with 4 labels (100 % 3 is not 0)
                            // and stops at 3 labels. The loop never goes below 2 labels.
                            if (tAxisLeftValuesRange % (canLabelCount - 1) == 0) break
                            canLabelCount--
                        }
                        finalAxisDataValuesRange = tAxisLeftValuesRange
                    } else {
                        // The computed range fits into the target range: move it inside the target bounds
                        if (canMin >= tMin) {
                            // is out of max?, modify as the data come to max value of the target value
                            if (canMax > tMax) {
                                canMax = tMax
                                // Shifting the whole window keeps the width of the range
                                // unchanged.
                                canMin = canMax - finalAxisDataValuesRange
                            }
                        } else {
                            // is out of min? modify as the data come to min value of the target value
                            canMin = tMin
                            canMax = canMin + finalAxisDataValuesRange
                        }
                    }

                } else if (tMin != null) {
                    if (canMin < tMin) {
                        canMin = tMin
                        canMax = canMin + finalAxisDataValuesRange
                    }
                } else if (tMax != null) {
                    if (canMax > tMax) {
                        canMax = tMax
                        canMin = canMax - finalAxisDataValuesRange
                    }
                }
            }

            return AxisLeftConfig(
                axisMinimum = canMin.toFloat(),
                axisMaximum = canMax.toFloat(),
                labelCount = canLabelCount,
                isForceLabelCount = isForceDisplay,
                granularity = if (canLabelCount > 1) finalAxisDataValuesRange.toFloat() / (canLabelCount - 1) else 1f,
            )
        }
    }

}
