/*
 * Keeps one AuthClient and one AuthSession for the app and wraps each auth operation so that
 * errors come back as Result.failure instead of being thrown. prepareClient builds the client
 * lazily: it loads the service configuration on the IO dispatcher. createSession then has that
 * client authorize a request for the email and profile-URL scopes and stores the session.
 * refreshSession, saveSession and revokeSession replace or read the shared session field. The
 * artifact helpers read it too and return success(null) when none is held. revokeSession clears
 * both fields, so the next call rebuilds the client and the session.
 */
package app.session

import android.content.Context
import app.auth4.ArtifactException
import app.auth4.AuthClient
import app.auth4.AuthConfig
import app.auth4.AuthSession
import app.auth4.InvalidRequestException
import app.auth4.PendingSession
import app.auth4.RequestException
import app.auth4.SessionException
import app.auth4.artifacts
import app.auth4.buildMediationOptions
import app.auth4.defaultClient
import app.auth4.exchangedToken
import app.auth4.loadServiceConfig
import app.auth4.rzCookie
import app.logging.LogHub
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import platform.packageName
import r10.one.auth.ExchangeTokenConfiguration
import request.sessionRequest
import token.ClaimName

class SessionManager(
    val context: Context,
) : AuthHelper {

    /**
     * Set on first need by openLoginBrowser or createSession and reset to null by revokeSession,
     * so the configuration is loaded once for each client lifetime.
     */
    private var client: AuthClient? = null
    private var session: AuthSession? = null

    /**
     * The claims asked for in every session request built here, by both openLoginBrowser and
     * requestSession.
     */
    private val scopes = setOf(
        ClaimName.EMAIL.toString(),
        ClaimName.PROFILE_URL.toString(),
    )

    override fun getSession() = session

    override suspend fun refreshSession(): Result<AuthSession> {
        return try {
            if (session != null) {
                // The result of refresh is not assigned, so the check below reports the same
                // session object.
                session!!.refresh()
            } else {
                // With no session, a full createSession runs. Its failure is rethrown from the
                // onFailure lambda, so the surrounding catch logs it and returns Result.failure.
                createSession().onSuccess { result -> session = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
            }
            // Reaching this point with a null session is reported as a NullPointerException
            // carrying the localized unknown-error text.
            session?.let {
                LogHub.instance.info("Refresh session -> Success session $it")
                Result.success(it)
            }
                ?: throw (NullPointerException(context.getString(R.string.error_unknown)))
        } catch (exception: Exception) {
            LogHub.instance.info("Refresh session -> Failure: Error ${exception.message}")
            Result.failure(exception)
        }
    }

    override suspend fun saveSession(secondFactor: PendingSession): Result<AuthSession> {
        return try {
            // If no client has been prepared, the call yields null, the stored session is
            // overwritten with null and the method fails.
            session = client?.save(secondFactor)
            session?.let {
                LogHub.instance.info("Save session -> Success: Session $it")
                Result.success(it)
            }
                ?: throw (NullPointerException(context.getString(R.string.error_unknown)))
        } catch (exception: Exception) {
            LogHub.instance.info("Save session: Failure ${exception.message}")
            Result.failure(exception)
        }
    }

    override suspend fun exchangeToken(
        audience: String,
        scopes: Set<String>
    ): Result<String?> {
        // An empty audience fails at once, without touching the session or the network.
        if (audience.isEmpty()) return Result.failure(NullPointerException(context.getString(R.string.error_unknown)))
        return try {
            // Requests the token-exchange artifact for the given audience and scopes. With no
            // session the chain yields null and the result is success(null), not a failure.
            val response = session?.artifacts { addArtifact<ExchangeTokenConfiguration>("tokens::exchange") { audience(audience); scope(scopes) } }
            Result.success(
                response?.exchangedToken(audience)?.value
            )
        } catch (e: Exception) {
            LogHub.instance.logWithCause(e, "exchangeToken error")
            Result.failure(e)
        }
    }

    override suspend fun openLoginBrowser(activity: LoginRakutenActivity): Result<Unit> {
        return try {
            val sessionRequest = sessionRequest {
                packageName = context.packageName
                scope = scopes
            }
            if (client == null) {
                // The client is built only on the first launch; later launches reuse the cached
                // one.
                prepareClient().onSuccess { result -> client = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
            }
            // The same activity starts the browser flow and is also named as the activity that
            // receives its result.
            client?.launchBrowser(
                request = sessionRequest,
                sourceActivity = activity,
                mediationOptions = buildMediationOptions {
                    receivingActivity = activity::class.java
                }
            )
            LogHub.instance.info("Open login browser -> Success")
            Result.success(Unit)
        } catch (exception: Exception) {
            // Only the log label differs by exception type; every branch returns the same failure.
            when (exception) {
                is RequestException -> {
                    LogHub.instance.info("Open login browser -> Failure: NetworkError ${exception.message}")
                }
                is ArtifactException -> {
                    LogHub.instance.info("Open login browser -> Failure: RequestError ${exception.message}")
                }
                else -> {
                    LogHub.instance.info("Open login browser -> Failure: Error ${exception.message}")
                }
            }
            Result.failure(exception)
        }
    }

    override fun getSubject(): String? {
        // Null when there is no session or the subject claim is not a String.
        val session = session ?: return null
        val idToken = session.idToken
        return idToken.claims[ClaimName.SUBJECT.toString()] as? String
    }

    override suspend fun createSession(): Result<AuthSession> {
        return try {
            if (client == null) {
                prepareClient().onSuccess { result -> client = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
            }
            // A client still null after preparation falls through to the outer elvis and becomes
            // the unknown-error failure.
            client?.let {
                // A failure from requestSession is rethrown here and leaves the stored session
                // unchanged.
                requestSession(it).onSuccess { result -> session = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
                session?.let {
                    LogHub.instance.info("Create session -> Success: Session $it")
                    Result.success(it)
                }
                    ?: throw (NullPointerException(context.getString(R.string.error_unknown)))
            }
                ?: throw (NullPointerException(context.getString(R.string.error_unknown)))
        } catch (exception: Exception) {
            LogHub.instance.info("Create session -> Failure: Error ${exception.message}")
            Result.failure(exception)
        }
    }

    override suspend fun revokeSession(): Result<Unit> {
        return try {
            // The session is refreshed or created before it is invalidated. If that step fails,
            // nothing is cleared and the failure is returned.
            if (session != null) {
                refreshSession().onSuccess { result -> session = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
            } else {
                createSession().onSuccess { result -> session = result }.onFailure { error ->
                    throw (error
                        ?: NullPointerException(context.getString(R.string.error_unknown)))
                }
            }
            // The session is invalidated first. Both cached fields are then cleared, so later
            // calls rebuild the client and the session from scratch.
            session?.invalidate()
            LogHub.instance.info("Revoke session -> Success")
            session = null
            client = null
            Result.success(Unit)
        } catch (exception: Exception) {
            LogHub.instance.info("Revoke session -> Failure: Error ${exception.message}")
            Result.failure(exception)
        }
    }

    override suspend fun getRzCookie(): Result<String?> {
        return try {
            // With no session the response is null and the method returns success(null).
            val response = session?.artifacts {
                addArtifact<Boolean>("cookie::rz") // Fetch the RZ artifact
            }
            Result.success(
                response?.rzCookie()
            )
        } catch (e: Exception) {
            LogHub.instance.logWithCause(e, "rzCookie error")
            Result.failure(e)
        }
    }

    private suspend fun prepareClient(): Result<AuthClient> {
        // Only loading the service configuration is turned into a failure result
        val serviceConfig = try {
            val httpClient = AuthConfig.defaultHttpClient.value
            // Loading the configuration runs on the IO dispatcher, and the caller's coroutine
            // context resumes afterwards.
            withContext(Dispatchers.IO)
            {
                loadServiceConfig(httpClient, "https://login.example")
            }
        } catch (exception: Exception) {
            LogHub.instance.info("Prepare client -> Failure: Error ${exception.message}")
            return Result.failure(exception)
        }
        // Exceptions from building the client are not caught here. They propagate to
        // openLoginBrowser or createSession, whose catch blocks turn them into failures.
        val client = defaultClient(context) {
            clientId = "YOUR_CLIENT_ID"
            config = serviceConfig
            securityPolicy { }
        }
        LogHub.instance.info("Prepare client -> Success: Client $client")
        return Result.success(client)
    }

    private suspend fun requestSession(client: AuthClient): Result<AuthSession> {
        return try {
            val sessionRequest = sessionRequest {
                packageName = context.packageName
                scope = scopes
            }
            // authorize suspends until it returns a session or throws. A thrown exception is given
            // a log label below and returned as a failure.
            val session = client.authorize(sessionRequest)
            LogHub.instance.info("Request session -> Success: Session $client")
            Result.success(session)
        } catch (exception: Exception) {
            // The branches are checked in order, so an exception matching more than one type gets
            // the first label.
            when (exception) {
                is SessionException -> {
                    LogHub.instance.info("Request session -> Failure: UserPresenceRequiredError ${exception.message}")
                }
                is InvalidRequestException -> {
                    LogHub.instance.info("Request session -> Failure: MediationRequiredError ${exception.message}")
                }
                is RequestException -> {
                    LogHub.instance.info("Request session -> Failure: NetworkError ${exception.message}")
                }
                else ->
                    LogHub.instance.info("Request session -> Failure: Error ${exception.message}")
            }
            Result.failure(exception)
        }
    }
}
