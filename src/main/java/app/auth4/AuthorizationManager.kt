/*
 * Runs the sign-in flow around one client id. The constructor picks a session store from the
 * security policy and then blocks until the configuration fetch has run. authorize,
 * completeAuthorization and launchBrowser each wrap their input in a step object and hand it, with
 * this manager, to ConfigurationStepLambda on Dispatchers.Default. storeSession writes a pending
 * session as four storage entries tied to a SessionMetadata, and restoreSession finds the newest
 * matching metadata and rebuilds a Session from those entries. The companion turns a redirect Uri
 * into a result intent.
 */
package app.auth4

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.auth.crypto.Ed25519KeyStore
import app.auth.crypto.JsonDefaults
import app.auth.crypto.KeyConfig
import com.google.android.gms.internal.measurement.k_2
import io.ktor.client.HttpClient
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import r10.one.auth.SessionMetadata
import r10.one.auth.SessionRequest
import r10.one.auth.Token
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.browser.CustomTabManager
import kotlin.sequences.SequenceScope

internal class AuthorizationManager :
    BaseDialogFragment {

    internal val context: Context
    internal val clientId: String
    internal val configProvider: ConfigurationSource
    internal val httpClient: HttpClient
    /**
     * Which implementation this is depends on the security policy given to the constructor.
     */
    internal val sessionStore: CollectedResult

    /**
     * launchBrowser throws AuthorizationException with an empty message if this is still null when
     * it runs.
     */
    var configuration: AuthConfiguration? = null

    constructor(
        context: Context,
        clientId: String,
        configProvider: ConfigurationSource.WrappedSource,
        securityPolicy: DishDetailState,
        httpClient: HttpClient,
        keyStore: Ed25519KeyStore
    ) {
        this.context = context
        this.clientId = clientId
        this.configProvider = configProvider
        this.httpClient = httpClient
        // The inMemory flag selects InMemorySessionStorage; otherwise values are encrypted through
        // a KeyStoreProvider built from the policy's keyVersion and isBiometric.
        sessionStore = if (securityPolicy.inMemory) {
            InMemorySessionStorage()
        } else {
            val keyProvider =
                KeyStoreProvider(
                    context,
                    keyStore,
                    securityPolicy.keyVersion,
                    securityPolicy.isBiometric
                )
            EncryptedSessionStorage(context, keyProvider)
        }
        // Runs last because the fetch lambda receives this manager, so every field above must
        // already be set; the calling thread waits until it finishes.
        runBlocking { ConfigurationFetchLambda(this@AuthorizationManager).invoke() }
    }

    override suspend fun authorize(request: SessionRequest) = withContext(Dispatchers.Default) {
        ConfigurationStepLambda(this@AuthorizationManager, SessionLoader(request)).invoke()
    }

    /**
     * Same path as authorize, but the step wraps the pending session in a SessionBuilder.
     */
    override suspend fun completeAuthorization(pending: PendingSession) = withContext(Dispatchers.Default) {
        ConfigurationStepLambda(this@AuthorizationManager, SessionBuilder(pending)).invoke()
    }

    override suspend fun launchBrowser(
        request: SessionRequest,
        activity: x_2,
        options: MediationOptions
    ) {
        // Resolve browser
        val resolver = BrowserResolver(context.packageManager)
        // Takes activities that answer BrowserIntents.browse, keeps those passing
        // BrowserActivityFilter, maps and de-duplicates them, lets the resolver drop unsuitable
        // ones and uses the first left; with none left, BrowserNotFoundException is thrown before
        // any tab is created.
        val browser = SequencesKt.a(
            resolver.packageManager
                .queryIntentActivities(
                    BrowserIntents.browse,
                    PackageManager.MATCH_DEFAULT_ONLY or PackageManager.GET_RESOLVED_FILTER
                )
                .asSequence(),
            BrowserActivityFilter
        )
            .map(BrowserPackageMapper::map)
            .distinct()
            .mapNotNull(resolver::select)
            .map(resolver::toBrowser)
            .firstOrNull() ?: throw BrowserNotFoundException()

        val intentFactory = AuthIntentFactory(browser)
        val tabManager = CustomTabManager(activity, browser)
        val fetcher = AuthStartFetcher()
        // The encryptor needs the configuration, so a missing configuration fails here, before the
        // browser step is dispatched.
        val startLambda = AuthStartLambda(
            activity = activity,
            clock = null,
            fetcher = fetcher,
            encryptor = CredentialEncryptionClient(
                serviceConfiguration = configuration ?: throw AuthorizationException("", null),
                clientId = clientId,
                httpClient = httpClient
            ),
            options = options,
            request = request,
            keyStore = KeyConfig,
            tabManager = tabManager,
            intentFactory = intentFactory
        )

        // Launch browser
        withContext(Dispatchers.Default) {
            ConfigurationStepLambda(this@AuthorizationManager, startLambda).invoke()
        }
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun storeSession(pending: PendingSession, storage: CollectedResult): SessionMetadata {
        val clock = MetadataReader
        val keyStore = KeyConfig
        val secret = keyStore.secretKey(context)
        val clientIdValue = clientId
        // A request without scopes stores an empty set rather than null.
        val requiredPrompts = pending.request.scopes ?: emptySet()
        val idTokenRaw = pending.idToken
        val token = IDToken(idTokenRaw)
        val s1 = k_2.b(token, SessionMetadata.ID_TOKEN_CLAIMS, secret)
        val refresh = pending.request.idTokenHint
        // Without an idTokenHint, s2 stays null in the metadata.
        val s2 = refresh?.let { k_2.b(it, SessionMetadata.HINT_CLAIMS, secret) }
        // restoreSession keeps the matching metadata with the largest createdAt.
        val currentTimeMillis = System.currentTimeMillis()
        val metadata = SessionMetadata(clientIdValue, requiredPrompts, s1, s2, currentTimeMillis)
        val s3 = metadata.tokenKey()
        val json = JsonDefaults.json
        storage.put(s3, json.encodeToString(Token.serializer(), pending.refreshToken))
        storage.put(StringsKt.w(metadata.metadataKey(), "metadata", "id_token"), idTokenRaw)
        storage.put(StringsKt.w(metadata.metadataKey(), "metadata", "ephemeral_key_kid"), pending.kid)
        storage.put(metadata.metadataKey(), json.encodeToString(SessionMetadata.Companion.serializer(), metadata))
        return metadata
    }

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, RequestException::class)
    fun restoreSession(request: SessionRequest, config: AuthConfiguration, storage: CollectedResult): Session {
        val keyStore = KeyConfig
        val appContext = context
        try {
            val keys = storage.keys().filter { StringsKt.e(it, "metadata") }
            val metadatas = ArrayList<SessionMetadata>()
            for (key in keys) {
                val raw = storage.get(key)
                // A key whose value is absent is skipped rather than failing the restore.
                if (raw != null) {
                    metadatas.add(JsonDefaults.json.decodeFromString(SessionMetadata.Companion.serializer(), raw) as SessionMetadata)
                }
            }
            val matching = metadatas.filter { it.matches(clientId, request, keyStore.secretKey(appContext)) }
            val latest = matching.maxByOrNull { it.createdAt }
            if (latest != null) {
                val s1 = storage.get(latest.tokenKey())
                val s2 = storage.get(StringsKt.w(latest.metadataKey(), "metadata", "id_token"))
                val s3 = storage.get(StringsKt.w(latest.metadataKey(), "metadata", "ephemeral_key_kid"))
                if (s1 != null && s2 != null && s3 != null) {
                    return Session(
                        appContext,
                        config,
                        request,
                        JsonDefaults.json.decodeFromString(Token.serializer(), s1) as Token,
                        IDToken(s2),
                        storage,
                        clientId,
                        s3,
                        latest,
                        httpClient
                    )
                }
                // Names of the absent entries, in the order token, id_token, ephemeral_key_kid, go
                // into the exception message.
                val missing =
                    SequencesKt.b(
                        sequence<String> {
                            yieldIfMissing(s1, "token")
                            yieldIfMissing(s2, "id_token")
                            yieldIfMissing(s3, "ephemeral_key_kid")
                        },
                        ", "
                    )
                throw RequestException("Session could not be constructed. Values missing from session storage: $missing")
            }
            throw InvalidRequestException("Session object could not be constructed", null)
        } catch (e: NullPointerException) {
            for (key in storage.keys()) {
                storage.remove(key)
            }
            throw RequestException(
                "Unexpected error during session build: a variable returned null. Application's session storage cleared.",
                e
            )
        } catch (e: UnrecoverableKeyException) {
            // When the keystore keys cannot be recovered, the key store is reset as well as the
            // session storage being emptied.
            keyStore.reset(appContext)
            for (key in storage.keys()) {
                storage.remove(key)
            }
            throw RequestException(
                "Keys could not be retrieved from the device's keystore. Application's session storage cleared.",
                e
            )
        }
    }

    // Yields the name of a value that is missing from session storage
    private suspend fun SequenceScope<String>.yieldIfMissing(value: String?, name: String) {
        if (value == null) {
            yield(name)
        }
    }

    companion object {
        @JvmStatic
        fun buildResultIntent(manager: AuthorizationManager?, uri: Uri, authRequest: AuthRequest): Intent {
            val contains = uri.queryParameterNames.contains("error")
            var result: AuthResponse? = null
            if (contains) {
                result = AuthResponse.fromUri(uri)
            } else {
                val builder = AuthResponseBuilder(authRequest)
                builder.fromUri(uri)
                val response = builder.build()
                val state = response.state
                val expected = authRequest.state
                if ((expected == null && state != null) || (expected != null && expected != state)) {
                    result = AuthResponse.ErrorCode.STATE_MISMATCH.exception
                } else {
                    val intent = response.toIntent()
                    // The success intent also carries the original redirect Uri as its data.
                    intent.data = uri
                    return intent
                }
            }
            return result.toIntent()
        }

        /** The intent that hands the authorization result of [uri] on ([buildResultIntent]). */
        @JvmStatic
        fun createResponseIntent(manager: AuthorizationManager, uri: Uri, authRequest: AuthRequest): Intent =
            buildResultIntent(manager, uri, authRequest)
    }
}
