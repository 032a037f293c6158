/*
 * Holds body fat, heart rate and blood pressure data for the record screen, and formats an end
 * time only when it falls on the current local date.
 */
package app.record

import app.data.health.BloodPressureViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.HeartRateViewModelData
import app.format.TraceLog
import java.time.LocalDate

data class RecordHealthDataState(
    val bodyFat: BodyFatViewModelData? = null,
    val heartRate: HeartRateViewModelData? = null,
    val bloodPressure: BloodPressureViewModelData? = null,
) {
    /**
     * Formats bloodPressure's end time when it is today; otherwise, or when there is no
     * blood-pressure data, returns an empty string.
     */
    fun getTodayBodyFatTime(): String {
        bloodPressure?.let {
            return if (it.endDateTime?.toLocalDate()?.isEqual(LocalDate.now()) == true) {
                TraceLog.formatDateTime(it.endDateTime, false)
            } else {
                ""
            }
        }
        return ""
    }

    /**
     * For example, an end time from yesterday or a null end time does not compare equal to true,
     * so the method returns an empty string.
     */
    fun getTodayHeartRateTime(): String {
        heartRate?.let {
            return if (it.endDateTime?.toLocalDate()?.isEqual(LocalDate.now()) == true) {
                TraceLog.formatDateTime(it.endDateTime, false)
            } else {
                ""
            }
        }
        return ""
    }
}
