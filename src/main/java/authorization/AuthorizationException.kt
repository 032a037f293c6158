package authorization

import android.content.Intent
import android.net.Uri
import app.auth4.AuthResponse
import org.json.JSONObject

/**
 * An error of the OpenID flow: a cancelled or mismatched authorization, an error redirect from
 * the authorization server, or an error answer of the token endpoint.
 */
class AuthorizationException(
    val type: Int,
    val code: Int,
    val error: String?,
    val errorDescription: String?,
    val errorUri: Uri?,
    cause: Throwable? = null
) : Exception(errorDescription ?: error, cause), AuthResponse {

    /** Puts this error into an intent, under the extra the token request service reads. */
    override fun toIntent(): Intent = Intent().putExtra(EXTRA_EXCEPTION, toJsonString())

    fun toJsonString(): String = JSONObject().apply {
        put("type", type)
        put("code", code)
        error?.let { put("error", it) }
        errorDescription?.let { put("errorDescription", it) }
        errorUri?.let { put("errorUri", it.toString()) }
    }.toString()

    /** Errors of the flow itself, each with its fixed type and code. */
    enum class ErrorKind(type: Int, code: Int, error: String?, description: String) {
        USER_CANCELED_AUTH_FLOW(TYPE_GENERAL_ERROR, 1, null, "User cancelled flow"),
        STATE_MISMATCH(TYPE_GENERAL_ERROR, 9, null, "The state of the response does not match the state of the request");

        val exception = AuthorizationException(type, code, error, description, null)
    }

    companion object {
        const val EXTRA_EXCEPTION = "r10.one.auth.internal.openid.authorization.AuthorizationException"

        const val TYPE_GENERAL_ERROR = 0
        const val TYPE_OAUTH_AUTHORIZATION_ERROR = 1
        const val TYPE_OAUTH_TOKEN_ERROR = 2

        /** Code of errors that the authorization server or the token endpoint reported. */
        const val CODE_SERVER_ERROR = 1000

        /** The error that an error redirect reports (its error, error_description and error_uri). */
        fun fromOAuthRedirect(uri: Uri) = AuthorizationException(
            TYPE_OAUTH_AUTHORIZATION_ERROR,
            CODE_SERVER_ERROR,
            uri.getQueryParameter("error"),
            uri.getQueryParameter("error_description"),
            uri.getQueryParameter("error_uri")?.let(Uri::parse)
        )
    }
}
