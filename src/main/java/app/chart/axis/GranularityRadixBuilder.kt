/*
 * Chooses the radix that AxisLeftConfig steps the axis by: 2, 3, 15 or 20 as the data range
 * widens.
 */
package app.chart.axis

object GranularityRadixBuilder : (Float) -> Int {
    override fun invoke(axisDataRange: Float): Int {
        return if (axisDataRange <= 5) 2
        else if (axisDataRange <= 20) 3
        else if (axisDataRange <= 80) 15
        else 20
    }
}
