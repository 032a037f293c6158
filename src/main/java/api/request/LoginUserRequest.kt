/*
 * Bundles a state, an exchange token, an email and a nonce for a login call; idSdkExchangeToken is
 * written under the JSON key exchange_token.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class LoginUserRequest(
    @SerializedName("state")
    private val state: String,
    @SerializedName("exchange_token")
    private val idSdkExchangeToken: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("nonce")
    private val nonce: String
) : ApiModel()
