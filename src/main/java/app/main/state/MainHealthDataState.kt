/*
 * Groups optional body-fat, heart-rate and blood-pressure view data. Each defaults to null, so any
 * subset can be set.
 */
package app.main.state

import app.data.health.BloodPressureViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.HeartRateViewModelData

data class MainHealthDataState(
    val bodyFat: BodyFatViewModelData? = null,
    val heartRate: HeartRateViewModelData? = null,
    val bloodPressure: BloodPressureViewModelData? = null
)
