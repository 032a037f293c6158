package app.brimeria

import java.time.LocalDateTime

/**
 * Settings of the active-energy bar chart's x axis for one period: ActiveBrimeRiaFragment fills it
 * per tab and TabAxisValueFormatter reads the label dates from it.
 */
class ChartDataSet {
    var axisMinimum: Float = 0f
    var axisMaximum: Float = 0f
    /** Added to the bar count to give the axis maximum. */
    var axisMaxOffset: Float = 0f
    var granularity: Float = 1f
    var labelCount: Int = 0
    /** The date of each x position. */
    var labels: List<LocalDateTime> = emptyList()
    var highlightLastEntry: Boolean = false
    var highlightPadding: Float = 0f
}
