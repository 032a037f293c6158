/*
 * Holds one signed-in session and fetches artifacts for it. requestArtifacts checks that the
 * session is still usable, posts the requested artifacts with the refresh token as grant to the
 * artifact endpoint, signs the body with the ephemeral key, then checks the response and maps HTTP
 * failures to the app's exceptions. refresh goes through the same path to get a new refresh token,
 * then writes it and the updated metadata to the session store. A 401 reply or invalidate clears
 * the stored token, id token, key id and metadata and sets invalidated, after which every request
 * fails before any network call.
 */
package app.auth4

import android.content.Context
import app.auth.crypto.Ed25519KeyStore
import app.auth.crypto.JsonDefaults
import app.auth.crypto.KeyConfig
import app.auth.crypto.TokenArtifacts
import app.auth.crypto.TokenFromArtifact
import authcore.catchingNotFound
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import r10.one.auth.ArtifactResponse
import r10.one.auth.ExchangeToken
import r10.one.auth.SessionMetadata
import r10.one.auth.SessionRequest
import r10.one.auth.Token
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import app.client.setup.StatusValidator

internal class SessionManager(
    private val context: Context,
    internal val serviceConfiguration: AuthConfiguration,
    sessionRequest: SessionRequest,
    internal var refreshToken: Token,
    private val idTokenValue: IDToken,
    private val sessionStore: ClientSettings,
    internal val clientId: String,
    private val kid: String,
    val sessionMetadata: SessionMetadata,
    internal val httpClient: HttpClient
) : AuthSession {

    private val keyStore: Ed25519KeyStore = KeyConfig
    internal var invalidated = false
    /**
     * Loaded once, by kid, when the session is built; if it is null, requestArtifacts fails with a
     * storage error instead of sending anything.
     */
    private val ephemeralKey: Ed25519KeyPair? = this.keyStore.loadKeyPair(this.context, this.kid)

    /**
     * Recomputed on each read: a ServiceConfigurationDocumentModel must supply
     * catConfiguration.batchEndpoint or NotImplementedError is thrown, while any other
     * configuration gets /api/v1/multi appended to its baseUrl.
     */
    private val artifactEndpoint: String
        get() = when (val config = serviceConfiguration) {
            is ServiceConfigurationDocumentModel -> {
                val catConfig = config.catConfiguration
                if (catConfig != null) {
                    catConfig.batchEndpoint ?: throw NotImplementedError("The service doesn't implement an artifact endpoint")
                } else {
                    throw NotImplementedError("The service doesn't implement an artifact endpoint")
                }
            }
            else -> "${serviceConfiguration.baseUrl}/api/v1/multi"
        }

    /**
     * Only the tokens::exchange artifact is checked: rejected entries pool their required claims,
     * an unrejected entry lacking value or expiration is a configuration error, and one rejection
     * fails the whole response even if the other entries are fine.
     */
    private fun validateResponse(request: JsonObject, response: ArtifactResponse) {
        // Check for rejections from the exchange artifact
        var hasRejection = false
        val requiredClaims = mutableSetOf<String>()

        try {
            // An absent key skips the loop; a value that is not an array makes jsonArray throw
            // IllegalArgumentException, which the catch below rethrows unchanged.
            val exchangeArray = response.artifacts["tokens::exchange"]?.jsonArray
            exchangeArray?.forEach { element ->
                val exchangeToken = JsonDefaults.json.decodeFromJsonElement(ExchangeToken.serializer(), element)

                if (exchangeToken.rejection != null) {
                    hasRejection = true
                    // Claims from all rejections go into one set, so duplicates collapse, and null
                    // requirements or claims add nothing.
                    requiredClaims.addAll(exchangeToken.rejection.requirements?.flatMap { requirement ->
                        requirement.claims?.toList() ?: listOf()
                    } ?: listOf<String>())
                } else if (exchangeToken.value == null || exchangeToken.expiration == null) {
                    throw ConfigurationException("Exchange token or expiration info is missing", null)
                }
            }
        } catch (e: Exception) {
            // Only serialization failures are wrapped in ErrorException; every other exception,
            // including the ConfigurationException above, is rethrown as it is.
            when (e) {
                is SerializationException -> throw ErrorException("JSON serialization failed", e)
                else -> {}
            }

            throw e
        }

        // Counts are compared only when both sides hold arrays; three requested exchanges answered
        // by two throws here, before any rejection is reported.
        if (request["tokens::exchange"] is JsonArray && response.artifacts["tokens::exchange"] is JsonArray) {
            if (request["tokens::exchange"]!!.jsonArray.size != response.artifacts["tokens::exchange"]!!.jsonArray.size) {
                throw ConfigurationException("Mismatch between the request and response artifact count", null)
            }
        }

        if (hasRejection && requiredClaims.isEmpty()) {
            throw ConfigurationException("Rejection with empty claims", null)
        }

        if (hasRejection) {
            throw UserInfoRequiredException(requiredClaims)
        }
    }

    /**
     * Runs the request with the current token as grant, then swaps in the new token before writing
     * metadata and token under the same keys that clearLocalSession removes.
     */
    override suspend fun refresh(): Unit = withContext(Dispatchers.Default) {
        val response = requestArtifacts(TokenArtifacts.refreshTokenArtifacts)
        // A null result from catchingNotFound becomes an ErrorException about the missing refresh
        // token.
        val newToken = response.artifacts.catchingNotFound(TokenFromArtifact(response))
            ?: throw ErrorException("Invalid artifact response (missing field: refresh token)", null)

        this@SessionManager.refreshToken = newToken
        sessionMetadata.lastRefreshedTime = System.currentTimeMillis()
        sessionStore.put(sessionMetadata.buildIdentifier(), JsonDefaults.json.encodeToString(SessionMetadata.serializer(), sessionMetadata))
        sessionStore.put(sessionMetadata.refreshTokenKey(), Json.encodeToString(Token.serializer(), newToken))
    }

    override suspend fun requestArtifacts(request: ArtifactJsonBuilder): ArtifactResponse = withContext(Dispatchers.Default) {
        // These checks run before any network call, so an invalidated or expired session never
        // reaches the server.
        if (invalidated) {
            throw ErrorException("Session was already invalidated", null)
        }

        // A token whose validUntil equals the current Date().time already counts as expired.
        if (Date().time >= refreshToken.validUntil) {
            throw ErrorException("Session has expired, the session has not been refreshed for too long", null)
        }

        val ephemeralKey = ephemeralKey
            ?: throw ErrorException("Session keys are missing, the local session storage might be corrupt", null)

        try {
            val artifacts = request.build()

            // A failed require throws IllegalArgumentException, which the catch below passes
            // through unchanged.
            require(!artifacts.containsKey("token::master")) { "Apps are not allowed to request master tokens" }
            // tokens::refresh is always refused; token::refresh is allowed only when the builder
            // is the very TokenArtifacts.refreshTokenArtifacts instance (identity, not equality),
            // which is how refresh gets through.
            require(
                !artifacts.containsKey("tokens::refresh") && (request === TokenArtifacts.refreshTokenArtifacts || !artifacts.containsKey(
                    "token::refresh"
                ))
            ) { "Apps are not allowed to request refresh tokens" }

            // Body shape: the artifacts object next to a grant object whose type is token::refresh
            // and whose value is the current refresh token.
            val jsonObject = buildJsonObject {
                put("artifacts", artifacts)
                putJsonObject("grant") {
                    put("type", "token::refresh")
                    put("value", refreshToken.value)
                }
            }

            // The body is serialized once, so the string that is signed is exactly the string that
            // is sent.
            val requestBody = jsonObject.toString()
            val jsonContentType = ContentType.Application.Json
            val signatureHeader = ArtifactSigner.createSignatureHeader(
                clientId,
                ephemeralKey,
                jsonContentType.toString(),
                requestBody,
                artifactEndpoint
            )
            val requestHttpClient = httpClient
            val url = artifactEndpoint

            val response = requestHttpClient.post(url) {
                // With no signature the request is still sent, just without an Authorization
                // header.
                if (signatureHeader != null) {
                    headers.append(HttpHeaders.Authorization, signatureHeader.toString())
                }

                contentType(jsonContentType)

                setBody(requestBody)
            }

            StatusValidator.checkSuccess(response)

            val bodyData = response.bodyAsText()
            val artifactResponse = ArtifactResponse.fromJson(bodyData, request)

            // Requested keys the response lacks; asking for a and b and receiving only a gives {b}
            // and throws.
            val artifactKeys = artifacts.keys - artifactResponse.artifacts.keys

            if (artifactKeys.isNotEmpty()) {
                throw UnsupportedArtifactException(artifactKeys)
            }

            // Passing the built artifacts lets validateResponse compare the requested exchange
            // count with the returned one.
            validateResponse(artifacts, artifactResponse)
            return@withContext artifactResponse
        } catch (e: Exception) {
            // Exceptions raised inside the try, such as UnsupportedArtifactException or validation
            // errors, reach the final branch and are rethrown as they are.
            when (e) {
                is ResponseException -> {
                    val failureResponse = e.response

                    when (failureResponse.status) {
                        HttpStatusCode.Unauthorized -> {
                            // Clearing before throwing makes later calls fail fast on invalidated
                            // instead of reaching the server again.
                            clearLocalSession()
                            throw ErrorException(
                                "User may have been logged out. Please obtain a new session.",
                                e
                            )
                        }

                        HttpStatusCode.Forbidden -> throw ErrorFailure(
                            e.message
                                ?: "Access denied for requested artifacts, Please verify client configuration in CAT or Omni"
                        )

                        HttpStatusCode.RequestTimeout -> throw RequestTimeoutException(e)
                        HttpStatusCode.TooManyRequests -> throw TooManyAttemptsException(
                            e
                        )

                        else -> throw ServerException(failureResponse.status.value, e.cause)
                    }
                }

                is SerializationException -> throw ConfigurationException(e.toString(), e)
                else -> throw e
            }
        }
    }

    // Marks the session as invalid and drops its stored token, metadata and key
    private suspend fun clearLocalSession(): Unit = withContext(Dispatchers.Default) {
        // Set first so that concurrent requests stop at the invalidated check while storage is
        // still being cleared.
        invalidated = true
        val refreshTokenKey = sessionMetadata.refreshTokenKey()
        sessionStore.remove(refreshTokenKey)
        // The id token and key id entries are found by replacing each "metadata" in the metadata
        // identifier, so they stay paired with the same session.
        val idTokenKey = sessionMetadata.buildIdentifier().replace("metadata", "id_token")
        sessionStore.remove(idTokenKey)
        val ephemeralKeyKidKey = sessionMetadata.buildIdentifier().replace("metadata", "ephemeral_key_kid")
        sessionStore.remove(ephemeralKeyKidKey)
        val buildIdentifier = sessionMetadata.buildIdentifier()
        sessionStore.remove(buildIdentifier)
        keyStore.storeAlias(context, kid)
    }

    /**
     * Same cleanup as the 401 path; nothing here can undo it, so the session object is unusable
     * afterwards.
     */
    override suspend fun invalidate(): Unit = withContext(Dispatchers.Default) {
        clearLocalSession()
    }

    /**
     * Always the id token given at construction; refresh does not replace it.
     */
    override val idToken: IDToken
        get() = idTokenValue

    /** Readies a restored session: it is refreshed, so it is known to be valid and holds a new token. */
    suspend fun initialize() = refresh()

}
