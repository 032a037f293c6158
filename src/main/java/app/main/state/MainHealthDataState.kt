package app.main.state

import app.data.health.BloodPressureViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.HeartRateViewDataModel

/**
 * Each reading defaults to null, so any of them may be absent.
 */
data class MainHealthDataState(
    val bodyFat: BodyFatViewModelData? = null,
    val heartRate: HeartRateViewDataModel? = null,
    val bloodPressure: BloodPressureViewModelData? = null
)
