/*
 * Mutable bag of chart axis, label, highlight and limit-line options; each field defaults to zero,
 * false or an empty date list.
 */
package app.stepdetail

import java.time.LocalDateTime

data class ChartSetting(
    var axisMinimum: Float = 0f,
    var axisMaximum: Float = 0f,
    var granularityAxisLeft: Float = 0f,
    var granularityAxisX: Float = 0f,
    var labelCount: Int = 0,
    var addLimitLine: Boolean = false,
    var highlightDate: Boolean = false,
    var highlightColumn: Boolean = false,
    var listDisplayDates: List<LocalDateTime> = listOf(),
    var textSizeAxisX: Float = 0f
)
