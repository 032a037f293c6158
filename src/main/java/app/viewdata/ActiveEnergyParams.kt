/*
 * Carries a list of integer active energy values together with one end date-time.
 */
package app.viewdata

import java.time.LocalDateTime

data class ActiveEnergyParams(
    val endDate: LocalDateTime,
    val activeEnergy: List<Int>
)
