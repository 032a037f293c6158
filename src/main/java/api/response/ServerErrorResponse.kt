package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The body of a server error. The code and the message may each come under either of two keys;
 * every field is null when its key is absent.
 */
data class ServerErrorResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null
) : ApiModel()
