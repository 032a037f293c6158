/*
 * Carries one state string as the JSON body of a nonce request.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateNonceRequest(
    @SerializedName("state") val state: String
) : ApiModel()
