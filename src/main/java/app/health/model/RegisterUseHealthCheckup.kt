/*
 * Wraps one flag saying whether health checkup use is registered.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class RegisterUseHealthCheckup(
    @SerializedName("register_use_health_checkup")
    var registerUseHealthCheckup: Boolean = false
) : ApiModel()
