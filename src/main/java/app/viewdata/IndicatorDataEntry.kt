/*
 * One chart point with an x position, an optional y and date, and a hasData flag.
 */
package app.viewdata

import java.time.LocalDate

data class IndicatorDataEntry(
    val x: Float,
    val y: Float?,
    val date: LocalDate?,
    val hasData: Boolean
)
