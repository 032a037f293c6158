/*
 * Login reply model that maps the jwt, id and expires_in keys.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: jwt becomes accessToken and expires_in becomes
 * expiresAt, a nullable Long.
 */
data class LoginUserResponse(
    @SerializedName("jwt")
    val accessToken: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("expires_in")
    val expiresAt: Long? = null
) : ApiModel()
