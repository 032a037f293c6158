/*
 * Carries a single email-permission flag keyed insurance.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class EmailPermission(
    @SerializedName("insurance")
    val insurance: Boolean?
) : ApiModel()
