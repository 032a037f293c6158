/*
 * A started, unbound service that receives an authorization response intent and turns it into a
 * session token or an error. When the response has a code, and the intent has a client id and a
 * loadable ephemeral key, it may first obtain a client assertion from a provider service, awaited
 * through a broadcast receiver. It then runs a token exchange whose ResultCallback builds a
 * PendingSession or an AppError. Otherwise the authorization error JSON from the extras is mapped
 * to an exception type. Both paths send the result through the caller's "key_pending_intent" and
 * call stopSelf(startId); work runs on a Default-dispatcher scope that onDestroy cancels.
 */
package r10.one.auth

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import authorization.AuthorizationException
import authorization.AuthorizationResponse
import app.auth4.AppError
import app.auth4.AssertionReceiver
import app.auth4.AuthFailure
import app.auth4.ConfigurationException
import app.auth4.ConfigurationFailure
import app.auth4.ErrorException
import app.auth4.ErrorFailure
import app.auth4.InvalidRequestException
import app.auth4.PendingSession
import app.auth4.RequestFailedException
import core.ServerException
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.Ed25519KeyPair
import token.TokenCallback
import token.TokenExchange
import token.TokenResponse
import app.auth.crypto.KeyConfig

/**
 * Requests a pending session token from the server.
 */
internal class TokenRequestService : Service(), CoroutineScope {
    /**
     * CoroutineScope() adds a Job to this context, so cancel() in onDestroy can cancel every
     * coroutine started by launch in onStartCommand.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val coroutineContext get() = scope.coroutineContext

    companion object {
        /**
         * A null or empty description is replaced by the fallback, e.g. ("invalid_grant", "",
         * "Invalid session") gives "invalid_grant: Invalid session".
         */
        private fun formatErrorDescription(
            service: TokenRequestService,
            errorCode: String,
            errorDescription: String?,
            fallbackErrorDescription: String,
        ): String = "$errorCode: ${
            errorDescription?.takeUnless { it.isEmpty() } ?: fallbackErrorDescription
        }"

        /**
         * Puts an [AppError] into this [Intent]'s extras.
         *
         * @return  This instance
         */
        internal fun Intent.putErrorExtra(it: AppError) = putExtra("r10.error", it)
    }

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Cancels the scope so token requests still running do not outlive the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Parsing and key loading run synchronously on the calling thread; only the assertion and
     * token exchange run in the launched coroutine.
     */
    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        // Extract AuthorizationResponse from Intent
        val authResponse = try {
            // A null result sends the request to the error path below; a JSON parse failure is
            // rethrown as IllegalArgumentException out of onStartCommand.
            AuthorizationResponse.fromIntent(intent)
        } catch (ex: JSONException) {
            throw IllegalArgumentException("Intent contains malformed auth response", ex)
        }

        val clientId = intent.getStringExtra("key_client_id")
        val kid = intent.getStringExtra("key_ephemeral_kid")
        // The "json" extra is required: if it is missing, the cast throws, and so does a decoding
        // failure, before any work is launched.
        val request = Json.decodeFromString(
            SessionRequest.serializer(),
            intent.getStringExtra("json") as String
        )

        // ceKeys is null when no key id extra was passed, which also leads to the error path.
        val ceKeys = kid?.let { keyKid ->
            KeyConfig.loadKey(applicationContext, keyKid)
        }

        launch {
            // All three values are needed for the exchange; if any one is missing, the error extra
            // is decoded instead.
            if (authResponse?.code != null && clientId != null && ceKeys != null) {
                // The key thumbprint is sent as r10_cepk whether or not an assertion is obtained.
                val publicKey = ceKeys.thumbprint()
                // Suspends until the provider's broadcast resumes it, or returns null at once when
                // no provider is configured or it cannot be started.
                val assertion = requestClientAssertion(request, authResponse.nonce)
                // With an assertion the token request carries three extra parameters; without one
                // it carries only r10_cepk.
                val params = assertion?.let {
                    mapOf(
                        "client_assertion_type" to assertion.type,
                        "client_assertion" to assertion.value,
                        "r10_cepk" to publicKey,
                    )
                } ?: mapOf(
                    "r10_cepk" to publicKey,
                )
                // The extra parameters are added to the token request built from the authorization
                // response.
                val tokenRequest = authResponse.createTokenRequest(params)

                // Set up result callback pipeline
                val callback = ResultCallback(intent, this@TokenRequestService, request, ceKeys, startId)

                // Request token exchange
                TokenExchange(tokenRequest, callback).execute()
            } else {
                // When this extra is absent, the error is unknown and ends as a ConfigurationException.
                val error = intent.extras?.getString("r10.one.auth.internal.openid.authorization.AuthorizationException") ?: "{}"
                if (error != null) {
                    // Reads three fields: "errorDescription", "error" and a numeric "code";
                    // missing ones get the defaults on the next lines.
                    val decoded = Json.decodeFromString<JsonElement>(error)
                    val description = decoded.jsonObject["errorDescription"]?.jsonPrimitive?.contentOrNull
                        ?: "Unknown Description"
                    val errorCode = decoded.jsonObject["error"]?.jsonPrimitive?.contentOrNull
                        ?: "Unknown Error"
                    val exceptionCode = decoded.jsonObject["code"]?.jsonPrimitive?.int ?: -1

                    // Branches are tried in order, so the user-cancel code wins over any error
                    // string. For example "server_error" gives a 500 ServerException,
                    // "access_denied" an AuthFailure, "consent_required" an
                    // InvalidRequestException, and "invalid_scope" an ErrorFailure.
                    val targetException =
                        when {
                            exceptionCode ==
                            AuthorizationException.ErrorKind.USER_CANCELED_AUTH_FLOW.exception.code -> {
                                RequestFailedException(description)
                            }
                            errorCode == "server_error" -> {
                                ServerException(500, message = "$errorCode: $description")
                            }
                            errorCode == "temporarily_unavailable" -> {
                                ServerException(503, message = "$errorCode: $description")
                            }
                            errorCode == "access_denied" -> {
                                AuthFailure("$errorCode: $description")
                            }
                            errorCode == "login_required" ||
                            errorCode == "interaction_required" ||
                            errorCode == "consent_required" ||
                            errorCode == "account_selection_required" -> {
                                InvalidRequestException("$errorCode: $description")
                            }
                            // For example "unsupported_response_type" and "request_not_supported"
                            // both map to ErrorFailure.
                            errorCode.startsWith("invalid_") ||
                            errorCode.endsWith("_not_supported") ||
                            errorCode.startsWith("unsupported_") -> {
                                ErrorFailure("$errorCode: $description")
                            }
                            else -> ConfigurationException("$errorCode: $description")
                        }

                    // The result intent carries only the error, under the "r10.error" key.
                    val responseIntent = Intent().apply {
                        putErrorExtra(targetException)
                    }

                    // When the caller supplied no pending intent, nothing is sent, but the service
                    // still stops below.
                    intent.extras
                        ?.getParcelable<PendingIntent>("key_pending_intent")
                        ?.send(
                            this@TokenRequestService,
                            0,
                            responseIntent
                        )

                    // stopSelf(startId) stops the service only if no later start has arrived since
                    // this one.
                    stopSelf(startId)
                }
            }
        }
        return START_REDELIVER_INTENT
    }

    /**
     * Asks the client assertion provider of [request] for a client assertion and waits for its
     * broadcast. Returns null when the request has no provider.
     */
    private suspend fun requestClientAssertion(
        request: SessionRequest,
        nonce: String?
    ): ClientAssertion? = suspendCoroutine { continuation ->
        val receiverRef = Ref.ObjectRef<AssertionReceiver>()
        // The receiver gets the ref that holds it, and the ref is filled before registering, so it
        // is set before any broadcast can arrive.
        val provider = request.clientAssertionProvider
        if (provider != null) {
            // The component makes the intent explicit, so only the provider's named service is
            // started.
            val assertionIntent = Intent(provider.action)
            assertionIntent.component = ComponentName(provider.packageName, provider.className)
            // The provider's extras go under its own extrasKey and must be Serializable for this
            // cast.
            assertionIntent.putExtra(provider.extrasKey, provider.extras as Serializable)
            if (nonce != null) {
                // The nonce from the authorization response is forwarded only when present.
                assertionIntent.putExtra("nonce", nonce)
            }
            val receiver = AssertionReceiver(request, continuation, this, receiverRef)
            receiverRef.element = receiver
            // From API 33, registerReceiver needs an export flag; the receiver is registered
            // before startService so an early response is not missed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, IntentFilter(provider.responseAction), Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, IntentFilter(provider.responseAction))
            }
            try {
                startService(assertionIntent)
            } catch (e: IllegalStateException) {
                // Starting the provider service can be refused, e.g. while the app is in the background;
                // the exchange then goes on without an assertion, as with no provider.
                unregisterReceiver(receiver)
                // The continuation is resumed here instead of by the receiver, which is
                // unregistered first so it cannot resume a second time.
                continuation.resume(null)
            }
        } else {
            // Without a provider, the exchange proceeds without an assertion.
            continuation.resume(null)
        }
    }

    /**
     * Turns the result of a token exchange into a pending session or an error and sends it to the
     * pending intent of the request, then stops the [TokenRequestService].
     *
     * @property requestIntent the intent who let us know that the token has to be requested
     * @property service the [TokenRequestService] that is creating this [ResultCallback]
     * @property request the session request that the token is requested for
     * @property ceKeys the ephemeral key for the particular session
     * @property startId the start id of the request, so a later request keeps the service running
     */
    private class ResultCallback(
        private val requestIntent: Intent,
        private val service: TokenRequestService,
        private val request: SessionRequest,
        private val ceKeys: Ed25519KeyPair,
        private val startId: Int
        ): TokenCallback {
        /**
         * Called once the token exchange ends; it puts either an error or a pending session into a
         * new intent.
         */
        override fun onResponse(
            tokenResponse: TokenResponse?,
            error: AuthorizationException?
        ) {
            val responseIntent = Intent()

            // An exception without an error code is not handled here and falls through to the
            // token checks.
            if (error != null && error.error != null) {
                responseIntent.putErrorExtra(
                    when (val errorCode = error.error) {
                        "invalid_client", "unauthorized_client" ->
                            ConfigurationFailure(
                                formatErrorDescription(
                                    service,
                                    errorCode,
                                    error.errorDescription,
                                    "Invalid client"
                                )
                            )
                        "invalid_grant" ->
                            ErrorException(
                                formatErrorDescription(
                                    service,
                                    errorCode,
                                    error.errorDescription,
                                    "Invalid session"
                                )
                            )
                        else -> ConfigurationException(
                            formatErrorDescription(
                                service,
                                errorCode,
                                error.errorDescription,
                                "Invalid server response"
                            )
                        )
                    }
                )
            } else if (tokenResponse?.idToken != null && tokenResponse.accessToken != null && tokenResponse.validUntil != null) {
                // A response without the access token or its expiry takes the error branch below.
                val parsedToken = IDToken(tokenResponse.idToken!!)
                // The ID token passes through IDToken and its raw value is stored, with the
                // request, access token and key id, in one PendingSession.
                responseIntent.putExtra(
                    "r10.pendingSession",
                    PendingSession(
                        request,
                        Token(
                            tokenResponse.accessToken!!,
                            tokenResponse.validUntil!!
                        ),
                        parsedToken.raw,
                        ceKeys.kid
                    )
                )
            } else {
                // This branch covers responses with no error code that also lack an ID token,
                // access token or expiry.
                responseIntent.putExtra(
                    "r10.error",
                    ConfigurationException("Server couldn't respond with an access token", null)
                )
            }
            // The result is sent through the pending intent taken from the original request
            // intent, not from the callback's own intent.
            requestIntent.extras
                ?.getParcelable<PendingIntent>("key_pending_intent")
                ?.send(
                    service,
                    0,
                    responseIntent
                )

            // Each result, success or error, ends the service unless a later request was started.
            service.stopSelf(startId)
        }
    }
}
