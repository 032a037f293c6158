package app.auth4

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.auth.crypto.KeyConfig
import authcore.ServiceLocator
import authcore.catchingNotFound
import io.ktor.client.HttpClient
import r10.one.auth.ArtifactResponse
import r10.one.auth.SessionRequest
import r10.one.auth.Token

/**
 * The sign-in client: restores a stored session ([authorize]), signs in through the browser
 * ([launchBrowser], whose result comes back to the receiving activity as a [PendingSession]) and
 * turns that pending session into a stored session ([save]). [AuthorizationManager] implements it.
 */
interface AuthClient {

    /** The stored session that serves [request]; fails with [InvalidRequestException] when none does. */
    suspend fun authorize(request: SessionRequest): AuthSession

    /** Stores [pending] and returns its session. */
    suspend fun completeAuthorization(pending: PendingSession): AuthSession

    suspend fun save(pending: PendingSession): AuthSession = completeAuthorization(pending)

    /** Starts the browser sign-in; the result is sent to the receiving activity of [mediationOptions]. */
    suspend fun launchBrowser(request: SessionRequest, sourceActivity: FragmentActivity, mediationOptions: MediationOptions)
}

/** The client interface under the name [AuthorizationManager] declares it by. */
typealias BaseDialogFragment = AuthClient

/** The activity that launches the browser sign-in. */
typealias x_2 = FragmentActivity

/** Builds the client for [context]: [AuthConfig.clientId] and [AuthConfig.config] must be set. */
fun defaultClient(context: Context, block: AuthConfig.() -> Unit): AuthClient {
    val config = AuthConfig().apply(block)
    return AuthorizationManager(
        context,
        checkNotNull(config.clientId) { "clientId is required" },
        ConfigurationSource.Wrapped(checkNotNull(config.config) { "config is required" }),
        config.securityPolicy,
        AuthConfig.defaultHttpClient.value,
        KeyConfig
    )
}

/** Loads the service configuration of the ID service at [baseUrl] (OpenID discovery, then its CAT configuration). */
suspend fun loadServiceConfig(httpClient: HttpClient, baseUrl: String): AuthConfiguration =
    AuthConfiguration.fetch(baseUrl, httpClient)

/** Requests the artifacts that [block] adds, granted by this session. */
suspend fun AuthSession.artifacts(block: ArtifactJsonBuilder.() -> Unit): ArtifactResponse =
    requestArtifacts(ArtifactJsonBuilder().apply(block))

/** Options of one requested artifact. */
class ArtifactOptions {
    internal var audience: String? = null
    internal var scope: Set<String>? = null

    fun audience(audience: String) {
        this.audience = audience
    }

    fun scope(scope: Set<String>) {
        this.scope = scope
    }
}

/** The exchange token issued for [audience], or null when the response holds none. */
fun ArtifactResponse.exchangedToken(audience: String): Token? = artifacts.catchingNotFound(ExchangeTokenLookup(this, audience))

/** The RZ login cookie, or null when the response holds none. */
fun ArtifactResponse.rzCookie(): String? = artifacts.catchingNotFound(CookieExtractor(this))

class MediationOptionsBuilder {
    /** The activity that receives the sign-in result (a [PendingSession] or an error) as a new intent. */
    var receivingActivity: Class<out Activity>? = null
}

/** Mediation options whose result intents go to the receiving activity. */
fun buildMediationOptions(block: MediationOptionsBuilder.() -> Unit): MediationOptions {
    val builder = MediationOptionsBuilder().apply(block)
    val context = checkNotNull(ServiceLocator.configurationCache.context) { "The sign-in SDK has not been initialized" }
    val intent = Intent(context, checkNotNull(builder.receivingActivity) { "receivingActivity is required" })
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    // Mutable, so that the result's extras can be filled in when it is sent.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    return MediationOptions(
        null,
        null,
        emptySet(),
        PendingIntent.getActivity(context, 0, intent, flags),
        PendingIntent.getActivity(context, 1, intent, flags)
    )
}
