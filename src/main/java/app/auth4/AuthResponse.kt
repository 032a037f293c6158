package app.auth4

import android.content.Intent
import android.net.Uri
import authorization.AuthorizationException as OAuthException

/**
 * The outcome of a browser authorization: an authorization response, or an error. Either is
 * handed on in an intent ([toIntent]).
 */
interface AuthResponse {

    fun toIntent(): Intent

    /** The error kinds of an authorization. */
    typealias ErrorCode = OAuthException.ErrorKind

    companion object {
        /** The error that an error redirect ([uri] carries an `error` parameter) reports. */
        fun fromUri(uri: Uri): AuthResponse = OAuthException.fromOAuthRedirect(uri)
    }
}
