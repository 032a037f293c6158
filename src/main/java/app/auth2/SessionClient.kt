package app.auth2

/**
 * Gets access tokens: the token request goes out through [client], and [tokenRequest] reads the
 * answer.
 */
class SessionClient(val client: RemoteApiCaller) {
    val tokenRequest = AccessTokenRequest()
}
