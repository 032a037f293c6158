/*
 * Tracking state for one event: its name, result, whether sending is allowed, and a wait time.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class TrackingUser(
    @SerializedName("event_name")
    var eventName: String? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("allow_send")
    var allowSend: Boolean? = null,
    @SerializedName("wait_until")
    var waitUntil: String? = null
) : ApiModel()
