/*
 * Holds daily step data for the record screen, null by default.
 */
package app.record

import app.data.health.StepsViewDataModel

data class RecordDailyStepsState(
    val steps: StepsViewDataModel? = null,
)
