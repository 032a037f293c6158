/*
 * Holds one day's body and activity readings for a user, from weight, height, body fat and BMI
 * through steps, sleep times and heart rates. Every property is non-nullable with no default,
 * unlike the other models here. Gson does not enforce Kotlin nullability, so a missing key can
 * still leave a String property null at runtime.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class DailyVitalActivity(
    @SerializedName("id")
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("weight")
    var weight: Float,
    @SerializedName("height")
    var height: Float,
    @SerializedName("body_fat")
    var bodyFat: Float,
    @SerializedName("distance")
    var distance: Float,
    @SerializedName("bmi")
    var bmi: Float,
    @SerializedName("steps")
    var steps: Int,
    @SerializedName("start_asleep")
    var startAsleep: String,
    @SerializedName("wake_up")
    var wakeUp: String,
    @SerializedName("resting_heart_rate")
    var restingHeartRate: Int,
    @SerializedName("walking_heart_rate")
    var walkingHeartRate: Int,
    @SerializedName("date")
    var date: String
) : ApiModel()
