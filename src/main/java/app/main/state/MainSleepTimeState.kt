/*
 * Holds an optional sleep-time health record, which is null by default.
 */
package app.main.state

import app.data.health.HealthRecord

data class MainSleepTimeState(val dataSet: HealthRecord? = null)
