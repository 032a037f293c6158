/*
 * Carries the nonce string from the server reply, null when the reply omits it.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateNonceResponse(
    @SerializedName("nonce")
    val nonce: String? = null
) : ApiModel()
