/*
 * Chooses the axis label count from the data range: 3, 4 or 5 as the range widens.
 */
package app.chart.axis

object LabelCountBuilder : (Float) -> Int {
    override fun invoke(axisDataRange: Float): Int {
        return if (axisDataRange <= 5) 3
        else if (axisDataRange <= 80) 4
        else 5
    }
}
