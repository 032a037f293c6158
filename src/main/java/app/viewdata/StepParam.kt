/*
 * Carries an end date-time together with a list of integer step counts.
 */
package app.viewdata

import java.time.LocalDateTime

data class StepParam(
    val endDate: LocalDateTime,
    val returnStepList: List<Int>
)
