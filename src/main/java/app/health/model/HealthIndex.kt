/*
 * Holds one health reading from the API, with fields for several kinds of data: a generic value, a
 * systolic and diastolic pair, sleep start and wake times, and an activity with type, calories,
 * distance and start and end times. All thirteen fields are nullable and privately set. Gson fills
 * whichever keys the payload has, and the rest stay null. equals and hashCode walk the fields in
 * the same order.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthIndex: ApiModel() {

    /** id */
    @SerializedName("id")
    var id: String? = null
        private set

    /** ソース種別 */
    @SerializedName("source_type")
    var sourceType: String? = null
        private set

    @SerializedName("value")
    var value: Float? = null
        private set

    /** 測定登録時間 */
    @SerializedName("register_time")
    var registerTime: Long? = null
        private set

    /** 収縮期血圧 */
    @SerializedName("systolic")
    var systolic: Float? = null
        private set

    /** 拡張期血圧 */
    @SerializedName("diastolic")
    var diastolic: Float? = null
        private set

    /** 眠りにつきはじめた時間 */
    @SerializedName("start_asleep_time")
    var startAsleepTime: Long? = null
        private set

    /** 起きた時間 */
    @SerializedName("wake_up_time")
    var wakeUpTime: Long? = null
        private set

    /** アクティビティの種別 */
    @SerializedName("activity_type")
    var activityType: String? = null
        private set

    /** 消費カロリー */
    @SerializedName("kilocalories")
    var kilocalories: Float? = null
        private set

    /** 距離 */
    @SerializedName("distance")
    var distance: Float? = null
        private set

    /** アクティビティの開始時間 */
    @SerializedName("start_activity_time")
    var startActivityTime: Long? = null
        private set

    /** アクティビティの終了時間 */
    @SerializedName("end_activity_time")
    var endActivityTime: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthIndex) return false

        if (id != other.id) return false
        if (sourceType != other.sourceType) return false
        // Casting to Any? makes the comparison use Float.equals instead of IEEE 754 rules. As a
        // result, NaN equals NaN and 0.0f differs from -0.0f, which keeps equals consistent with
        // hashCode.
        if ((value as Any?) != (other.value as Any?)) return false
        if (registerTime != other.registerTime) return false
        // The same boxed comparison applies to the blood pressure pair, so two NaN readings still
        // count as equal.
        if ((systolic as Any?) != (other.systolic as Any?)) return false
        if ((diastolic as Any?) != (other.diastolic as Any?)) return false
        if (startAsleepTime != other.startAsleepTime) return false
        if (wakeUpTime != other.wakeUpTime) return false
        if (activityType != other.activityType) return false
        // The activity figures also use the boxed comparison, for the same consistency with
        // hashCode.
        if ((kilocalories as Any?) != (other.kilocalories as Any?)) return false
        if ((distance as Any?) != (other.distance as Any?)) return false
        if (startActivityTime != other.startActivityTime) return false
        if (endActivityTime != other.endActivityTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        // Float.hashCode is derived from the bit pattern, so 0.0f and -0.0f hash differently,
        // matching the boxed equality above.
        result = 31 * result + (value?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together with XOR before the result is
        // mixed in.
        result = 31 * result + (registerTime?.hashCode() ?: 0)
        result = 31 * result + (systolic?.hashCode() ?: 0)
        result = 31 * result + (diastolic?.hashCode() ?: 0)
        result = 31 * result + (startAsleepTime?.hashCode() ?: 0)
        result = 31 * result + (wakeUpTime?.hashCode() ?: 0)
        result = 31 * result + (activityType?.hashCode() ?: 0)
        result = 31 * result + (kilocalories?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (startActivityTime?.hashCode() ?: 0)
        result = 31 * result + (endActivityTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HealthIndex(" +
                "id=$id, " +
                "sourceType=$sourceType, " +
                "value=$value, " +
                "registerTime=$registerTime, " +
                "systolic=$systolic, " +
                "diastolic=$diastolic, " +
                "startAsleepTime=$startAsleepTime, " +
                "wakeUpTime=$wakeUpTime, " +
                "activityType=$activityType, " +
                "kilocalories=$kilocalories, " +
                "distance=$distance, " +
                "startActivityTime=$startActivityTime, " +
                "endActivityTime=$endActivityTime" +
                ")"
    }
}
