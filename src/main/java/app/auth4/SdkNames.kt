package app.auth4

import app.auth.crypto.SecretKey
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.HttpClient
import kotlin.sequences.SequenceScope
import r10.one.auth.CatConfiguration
import r10.one.auth.fetchConfiguration

// The sign-in SDK's own classes and library helpers under the names its code uses for them.

/** A stored session, restored by [AuthorizationManager.restoreSession]. */
internal typealias Session = SessionManager

/** The client whose state (context, client id, configuration, HTTP client) the browser start step reads. */
internal typealias AuthState = AuthorizationManager

/** Encrypts a legacy credential for the authorization request. */
typealias AuthCallbacks = CredentialEncryptionClient

typealias AuthOptions = MediationOptions

internal typealias AuthStartFetcher = AuthRequestBuilder

typealias Prompt = PromptType

typealias AuthRequest = openid.AuthRequest

typealias AuthIntentFactory = openid.AuthIntentFactory

/** Encrypts the legacy credential of a session request. */
typealias SSOProvider = CredentialEncryptionClient

typealias AuthResponseBuilder = authorization.AuthorizationResponse.Builder

/** The browser sign-in was started without a loaded service configuration. */
typealias AuthorizationException = ServiceConfigurationLoadException

typealias ServerException = core.ServerException

/** The secret key that opens the stored values. */
internal fun HealthUiState.keys(): SecretKey = createStorage()

/** The CAT configuration (artifact and credential encryption endpoints) of the service at [serviceUrl]. */
suspend fun CatConfiguration.Companion.load(httpClient: HttpClient, serviceUrl: String): CatConfiguration =
    fetchConfiguration(httpClient, serviceUrl)

internal fun http.request.HttpRequestBuilder.setMethod(method: HttpMethod) {
    this.method = method
}

/** The clock of session metadata (its readers take the system's wall clock). */
internal object MetadataReader

/** kotlin.text helpers under their shrunk names. */
internal object StringsKt {
    /** replace */
    fun w(value: String, oldValue: String, newValue: String): String = value.replace(oldValue, newValue)

    /** contains */
    fun e(value: String, other: String): Boolean = value.contains(other)
}

/** kotlin.sequences helpers under their shrunk names. */
internal object SequencesKt {
    /** filter */
    fun <T> a(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filter(predicate)

    /** joinToString */
    fun <T> b(sequence: Sequence<T>, separator: String): String = sequence.joinToString(separator)
}

/** Yields [name] into [sequence] when [value] is missing from session storage. */
internal suspend fun AuthorizationManager.yieldIfMissing(sequence: SequenceScope<String>, value: String?, name: String) {
    if (value == null) yieldName(sequence, name)
}

private val yieldName: suspend SequenceScope<String>.(String) -> Unit = { yield(it) }

// ktor members under their shrunk names.

/** ResponseException.response */
internal val ResponseException.a: HttpResponse get() = response

/** HttpResponse.status */
internal fun HttpResponse.h(): HttpStatusCode = status

/** HttpStatusCode.value */
internal val HttpStatusCode.a: Int get() = value

/** HttpRequestBuilder.headers */
internal val HttpRequestBuilder.c: HeadersBuilder get() = headers

/** HttpRequestBuilder.method = [method] */
internal fun HttpRequestBuilder.c(method: HttpMethod) {
    this.method = method
}

/** HttpRequestBuilder.body */
@OptIn(InternalAPI::class)
internal var HttpRequestBuilder.d: Any
    get() = body
    set(value) {
        body = value
    }

/** HttpRequestBuilder.bodyType = [type] */
@OptIn(InternalAPI::class)
internal fun HttpRequestBuilder.b(type: TypeInfo?) {
    bodyType = type
}

/** HeadersBuilder.append */
internal fun HeadersBuilder.d(name: String, value: String) = append(name, value)

/** HttpStatement.execute */
internal suspend fun HttpStatement.c(): HttpResponse = execute()
