/*
 * Carries profile fields for updating the current user, each defaulting to null so a caller can
 * name only the fields it changes. Sex, birthday, purpose of use and daily pattern are plain
 * strings, height and weight are Floats, and email permissions go as a nested EmailPermission
 * object.
 */
package api.request

import base.ApiModel
import app.health.model.EmailPermission
import com.google.gson.annotations.SerializedName

data class UpdateCurrentUserInfoRequest(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("sex")
    private val sex: String? = null,
    @SerializedName("height")
    private val height: Float? = null,
    @SerializedName("weight")
    private val weight: Float? = null,
    @SerializedName("birthday")
    private val birthday: String? = null,
    @SerializedName("purpose_of_use")
    private val purposeOfUse: String? = null,
    @SerializedName("daily_pattern")
    private val dailyPattern: String? = null,
    @SerializedName("email_permissions")
    private val emailPermissions: EmailPermission? = null
) : ApiModel()
