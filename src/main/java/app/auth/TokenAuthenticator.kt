/*
 * Answers OkHttp authentication challenges by logging in again and retrying the failed request
 * with the stored bearer token. authenticate blocks the calling thread, runs under a mutex, and
 * compares the request's expiry header with the stored expiry to tell whether another call already
 * refreshed. refreshLogin refreshes the session through AuthHelper, gets an exchange token and
 * installation ID, requests a nonce, then logs in and saves the results into SessionController.
 */
package app.auth

import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import app.logging.LogHub
import app.prefs.SessionController
import app.session.AuthHelper
import installation.id.FirebaseInstallationsHelper
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import token.ClaimName

class TokenAuthenticator(
    private val healthCareApi: HealthCareApi,
    private val prefsHelper: SessionController,
    private val authHelper: AuthHelper,
    private val firebaseInstallationsHelper: FirebaseInstallationsHelper
) : Authenticator {

    /**
     * Shared by all authenticate calls on this instance, so only one login runs at a time and a
     * waiting call then sees the updated stored expiry.
     */
    private val mutex = Mutex()

    @FlowPreview
    override fun authenticate(route: Route?, response: Response): Request? =
        runBlocking {
            return@runBlocking try {
                // A missing header gives null, which never equals the stored value, so such a
                // request is retried with the stored token without logging in.
                val expireTimestamp = response.request.headers["Token-Expire-Timestamp"]
                mutex.withLock {
                    // Log in again only if the failed request carried the currently stored token.
                    return@withLock if (expireTimestamp != prefsHelper.durationMs.toString() || refreshLogin()) {
                        response.request.newBuilder().removeHeader("Authorization")
                            .removeHeader("Token-Expire-Timestamp")
                            .header("Authorization", "Bearer ${prefsHelper.jwtToken}").header(
                                "Token-Expire-Timestamp",
                                prefsHelper.durationMs.toString()
                            ).build()
                    } else {
                        // Null tells OkHttp to stop retrying and hand the failed response to the
                        // caller; any exception below has the same result.
                        null
                    }
                }
            } catch (e: Exception) {
                return@runBlocking null
            }
        }

    private suspend fun refreshLogin(): Boolean {
        val firUser =
            authHelper.refreshSession().getOrNull() ?: return false
        val tokenResult = getFirebaseToken()
        val installationToken = firebaseInstallationsHelper.fetchInstallationId()

        // A null exchange token or empty installation ID aborts before the nonce request.
        if (tokenResult == null || installationToken.isEmpty()) return false

        val loginResponse = healthCareApi.createNonce(
            CreateNonceRequest(state = installationToken)
        ).flatMapConcat {
            val jwtToken = firUser.idToken
            // A missing or non-String email claim becomes an empty string, as does a missing
            // nonce.
            val email: String = jwtToken.claims[ClaimName.EMAIL.toString()] as? String ?: ""
            val nonce: String = it.nonce ?: ""

            healthCareApi.loginUser(
                LoginUserRequest(
                    state = installationToken,
                    idSdkExchangeToken = tokenResult,
                    email = email,
                    nonce = nonce
                )
            )
        }.catch {
            // The error is logged and swallowed, so the flow ends empty and firstOrNull yields
            // null, making refreshLogin return false.
            LogHub.instance.logThrowable(it)
        }.firstOrNull() ?: return false

        // authenticate reads these back for the retry; absent fields are stored as 0 or empty
        // strings.
        prefsHelper.setDurationMs(loginResponse.expiresAt ?: 0L)
        prefsHelper.setJwtToken(loginResponse.accessToken ?: "")
        prefsHelper.setLabel(loginResponse.id ?: "")

        return true
    }

    private suspend fun getFirebaseToken(): String? =
        authHelper.exchangeToken(
            "healthcare",
            emptySet()
        ).getOrNull()

}
