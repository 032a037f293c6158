/*
 * Sends has_apple_watch as a JSON string, not a boolean, which is "false" unless the caller passes
 * another value.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class TrackingUserRequest(
    @SerializedName("has_apple_watch")
    private val hasAppleWatch: String= "false"
) : ApiModel()
