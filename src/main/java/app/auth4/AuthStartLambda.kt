/*
 * Starts an authorization attempt. It generates an Ed25519 key pair, wraps a TokenRequestService
 * intent in a one-shot PendingIntent, and builds the authorization request. Unless the prompts
 * include NONE, it opens AuthorizationManagementActivity with a Custom Tab or ACTION_VIEW intent
 * for the request URL. With NONE, it GETs the URL itself and sends the PendingIntent with the
 * redirect result. Both routes pass that same PendingIntent onward as the point where the flow
 * completes.
 */
package app.auth4

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import app.auth.crypto.Ed25519KeyStore
import fitness2.ExceptionTranslator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import app.client.setup.StatusValidator
import openid.AuthIntentFactory
import openid.AuthRequest
import r10.one.auth.SessionRequest
import r10.one.auth.TokenRequestService
import r10.one.auth.internal.browser.CustomTabManager
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import java.net.URISyntaxException

/**
 * Incentive for starting the authorization flow.
 */
internal class AuthStartLambda(
    private val activity: FragmentActivity,
    private val authorizationService: AuthRequestBuilder,
    private val authCallbacks: AuthCallbacks,
    private val authOptions: AuthOptions,
    private val sessionRequest: SessionRequest,
    private val keyPairSource: Ed25519KeyStore,
    private val tabManager: CustomTabManager,
    private val intentFactory: AuthIntentFactory
) : suspend (AuthorizationManager, AuthConfiguration) -> Unit {
    /** The start step for [request]; [clock] is not read, as the step keeps no time. */
    constructor(
        activity: FragmentActivity,
        clock: MetadataReader?,
        fetcher: AuthRequestBuilder,
        encryptor: CredentialEncryptionClient,
        options: MediationOptions,
        request: SessionRequest,
        keyStore: Ed25519KeyStore,
        tabManager: CustomTabManager,
        intentFactory: AuthIntentFactory
    ) : this(activity, fetcher, encryptor, options, request, keyStore, tabManager, intentFactory)

    override suspend operator fun invoke(authState: AuthState, configuration: AuthConfiguration) {
        // A fresh key pair is made on every invocation; its kid goes to the service bundle and the
        // whole pair goes to the request builder.
        val keyPair = keyPairSource.generateKeyPair(authState.context)
        val sendEphemeralKeyIntent = Intent(activity, TokenRequestService::class.java)
        val sendEphemeralKeyIntentParams = Bundle().apply {
            putString("key_client_id", authState.clientId)
            putString("key_ephemeral_kid", keyPair.kid)
            putParcelable("key_pending_intent", authOptions.pendingIntent)
            // The session request travels as a JSON string under "json", alongside the caller's
            // own pending intent.
            putString("json", Json.encodeToString(SessionRequest.serializer(), sessionRequest))
        }
        sendEphemeralKeyIntent.putExtras(sendEphemeralKeyIntentParams)
        // FLAG_MUTABLE lets a sender merge extras, such as responseData below, into this intent;
        // FLAG_ONE_SHOT allows a single send, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching earlier PendingIntent with request code 0.
        val sdkCompletionIntent = PendingIntent.getService(activity, 0, sendEphemeralKeyIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Fails before any request is built when the state carries no configuration.
        val serviceConfig = authState.configuration ?: throw ServiceConfigurationLoadException("", null)
        val authRequest = authorizationService.buildAuthorizationRequest(
            authState.clientId, serviceConfig, sessionRequest, activity, authOptions, authCallbacks, keyPair)

        // Without the NONE prompt the request goes through a browser; with it, it is sent directly.
        if (!authOptions.prompts.contains(Prompt.NONE)) {
            val possibleUris = arrayOf(authRequest.url)
            // A null client gives a null session, which skips the warm-up;
            // CustomTabsIntent.Builder then builds an intent with no session.
            val session = tabManager.client?.newSession(null)
            if (session != null && possibleUris.isNotEmpty()) {
                // With the single URL here, size is 1, so otherUris is empty and mayLaunchUrl(url,
                // null, emptyList()) is called.
                val otherUris = if (possibleUris.size <= 1) {
                    emptyList()
                } else {
                    possibleUris.drop(1).map { Bundle().apply { putParcelable("android.support.customtabs.otherurls.URL", it) } }
                }
                session.mayLaunchUrl(possibleUris[0], null, otherUris)
            }
            val customTabIntentBuilder = CustomTabsIntent.Builder(session)
            val customTabsIntent = customTabIntentBuilder.setToolbarColor(Color.BLACK).build()
            val referrer = Uri.parse("android-app://" + authState.context.applicationContext.packageName)
            customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, referrer)

            val browser = intentFactory.browser
            // Only a custom-tab-capable browser gets the clone, which keeps the toolbar colour,
            // session and referrer; otherwise a plain ACTION_VIEW intent goes without them.
            val authIntent = if (browser != null && browser.useCustomTab) {
                customTabsIntent.intent.clone() as Intent
            } else {
                Intent(Intent.ACTION_VIEW)
            }
            authIntent.data = authRequest.url
            // With no browser chosen, no package is set, so Android resolves whichever app handles
            // the URL.
            if (browser != null) {
                authIntent.setPackage(browser.packageName)
            }

            val managementIntent = Intent(activity, AuthorizationManagementActivity::class.java)
            managementIntent.putExtra("authIntent", authIntent)
            managementIntent.putExtra("authRequest", authRequest.jsonSerialize().toString())
            // Completion and cancellation share one one-shot PendingIntent, so only one of them
            // can be delivered.
            managementIntent.putExtra("completeIntent", sdkCompletionIntent)
            managementIntent.putExtra("cancelIntent", sdkCompletionIntent)
            activity.startActivity(managementIntent)
        } else {
            // Requires that the server answer the request URL without user interaction.
            requestDirectly(activity, authState, sdkCompletionIntent, authRequest)
        }
    }

    /**
     * Fetches the authorization URL with the state's HTTP client and passes the redirect target to
     * TokenRequestService through the completion PendingIntent.
     */
    private suspend fun requestDirectly(
        activity: FragmentActivity,
        authState: AuthState,
        completionIntent: PendingIntent,
        authorizationRequest: AuthRequest,
    ) {
        try {
            // The request's string form is the authorization URL.
            val destinationUrl = authorizationRequest.toString()
            val client = authState.httpClient

            val response = client.get(destinationUrl)
            // A 302 is not a 2xx status, so it is let through explicitly: 302 gives false and 200
            // gives false here, and both go on to read Location.
            if (!response.status.isSuccess() && response.status.value != 302) {
                // The response goes to StatusValidator.checkSuccess, and the method returns
                // without sending the completion intent.
                StatusValidator.checkSuccess(response)
                return
            }
            val location: String = response.headers[HttpHeaders.Location]
                ?: throw ConfigurationException("Missing location header in server response", null)
            val resultUri = try {
                Uri.parse(location)
            } catch (ex: URISyntaxException) {
                throw ConfigurationException("Location Header URI could not be parsed", ex)
            }
            // Builds the result intent from the redirect URI and the original request; it becomes
            // the fill-in for the mutable PendingIntent.
            val responseData = AuthState.createResponseIntent(authState, resultUri, authorizationRequest)
            completionIntent.send(activity, 0, responseData)
        } catch (ex: Exception) {
            // Non-HTTP failures, including the ConfigurationExceptions above, propagate unchanged;
            // a ResponseException with a status other than 302 is translated, and one with 302 is
            // rethrown as it is.
            if (ex !is ResponseException) {
                throw ex
            }
            if (ex.response.status.value != 302) {
                throw ExceptionTranslator.translate(ex)
            }
            throw ex
        }
    }
}
