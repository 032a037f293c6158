package app.auth

import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import app.logging.LogHub
import app.prefs.SessionController
import app.session.AuthHelper
import installation.id.FirebaseInstallationsHelper
import java.net.HttpURLConnection
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import token.ClaimName

/**
 * An HTTP interceptor that adds authorization headers to HTTP requests,
 * renewing the access token first when it has expired.
 *
 * @property healthCareApi API used to request a nonce and to log in again.
 * @property prefsHelper stores the access token and its expiry time.
 * @property authHelper gives the current session and the ID token.
 * @property firebaseInstallationsHelper gives the Firebase installation ID.
 */
internal class AuthTokenInterceptor(
    private val healthCareApi : HealthCareApi,
    private val prefsHelper: SessionController,
    private val authHelper: AuthHelper,
    private val firebaseInstallationsHelper: FirebaseInstallationsHelper,
) : Interceptor {
    private val mutex = Mutex() // one request at a time checks and renews the token

    /**
     * The function to intercept and update the headers for HTTPResponse
     *
     * @param chain HTTP interceptor chain
     */
    @FlowPreview
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()
        // Check, renewal and proceed all run under one lock, so requests go one at a time and a
        // request queued behind a renewal sees the new expiry instead of renewing again.
        mutex.withLock {
            // Check if access token is expired.
            val timeInMillis = System.currentTimeMillis()
            val accessTokenExpiredAt: Long = prefsHelper.durationMs
            // durationMs holds the expiry as epoch milliseconds; a stored 0 always counts as
            // expired.
            if (timeInMillis >= accessTokenExpiredAt) {
                // Access token has expired. Trying to renew it.
                if (!refreshTokenIfExpired()) {
                    // Couldn't renew access token. User unauthorized.
                    LogHub.instance.info("Renew access token failed")
                    // The request is never sent; a locally built 401 is returned instead.
                    return@runBlocking buildUnauthorizedResponse(this@AuthTokenInterceptor, chain)
                }
            }

            val newRequest = request.newBuilder().apply {
                // Read after any renewal, so the header carries the new expiry.
                addHeader("Token-Expire-Timestamp", prefsHelper.durationMs.toString())
                addHeader("Authorization", "Bearer ${prefsHelper.jwtToken}")
            }.build()
            chain.proceed(newRequest)
        }
    }

    /**
     * The function to build HTTPResponse when state is unauthorized.
     */
    private fun buildUnauthorizedResponse(
        interceptor: AuthTokenInterceptor,
        chain: Interceptor.Chain
    ): Response {
        val request = chain.request()
        // OkHttp's build() throws unless request, protocol and message are set and code is not
        // negative.
        return Response.Builder().apply {
            request(request)
            protocol(Protocol.HTTP_1_1)
            code(HttpURLConnection.HTTP_UNAUTHORIZED) // 401
            message("Access token is expired")
            body(
                "The access token has expired, and couldn't renew it. Request cannot proceed without it."
                    .toResponseBody(null)
            )
        }.build()
    }

    /**
     * The function to update the user's access token.
     */
    private suspend fun refreshTokenIfExpired(): Boolean {
        // A signed-in session is required.
        val currentAuthSession = authHelper.getSession() ?: return false
        val idToken = fetchIdToken()
        val fid = firebaseInstallationsHelper.fetchInstallationId()
        // Both the ID token and a non-empty installation ID are needed to log in again.
        if (idToken == null || fid.isEmpty()) return false // Missing ID token or installation ID

        // Information is available to attempt to re-auth with BE
        val loginResponse = healthCareApi.createNonce(CreateNonceRequest(fid)).flatMapConcat {
            // Login runs only after the nonce response arrives, and uses its nonce.
            healthCareApi.loginUser(LoginUserRequest(
                fid,
                idToken,
                email = currentAuthSession.idToken.claims.get(ClaimName.EMAIL.toString()) as? String ?: "",
                nonce = it.nonce ?: "",
            ))
        }.catch {
            // Errors are logged and nothing is emitted, so firstOrNull yields null and renewal
            // returns false.
            e -> LogHub.instance.logThrowable(e);
        }.firstOrNull() ?: return false
        // A missing expiresAt stores 0, which makes the next request try to renew again.
        prefsHelper.durationMs = loginResponse.expiresAt ?: 0
        prefsHelper.setJwtToken(loginResponse.accessToken ?: "")
        prefsHelper.label = loginResponse.id ?: ""
        return true
    }

    private suspend fun fetchIdToken(): String? =
        authHelper.exchangeToken("healthcare", emptySet()).getOrNull()
}
