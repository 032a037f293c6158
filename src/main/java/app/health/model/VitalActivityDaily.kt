/*
 * Holds one day's activity value read by Gson, and its data-class equals, hashCode and toString
 * use date, value and healthcareDevice.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class VitalActivityDaily(
    @SerializedName("date") val date: String,
    @SerializedName("value") val value: String,
    @SerializedName("healthcare_device") val healthcareDevice: List<HealthcareDevice>?
) : ApiModel()
