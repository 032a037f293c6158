/*
 * Holds the dashboard's step entries and compares the newest entry's total with an earlier one.
 */
package app.dashboard

import app.data.health.StepsViewDataModel

data class DashboardStepsState(
    val steps: List<StepsViewDataModel> = emptyList(),
) {
    /**
     * Sums [100, 200, 350] give 250 for days 2, and 350 for days 3 because too few entries exist.
     */
    fun stepDelta(days: Int): Int {
        return if (steps.isNotEmpty()) {
            val todaySteps = steps[steps.lastIndex].sum().toInt()
            if (steps.size > days) {
                val compareDateSteps = steps[steps.lastIndex - days].sum().toInt()
                todaySteps - compareDateSteps
            } else {
                todaySteps
            }
        } else {
            0
        }
    }
}
