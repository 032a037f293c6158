package app.auth4

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.ensureSuccess
import r10.one.auth.CredentialEncryptionResponse
import r10.one.auth.LegacyCredential
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * Client for encrypting credentials using the credential encryption endpoint.
 *
 * Sends username/password credentials to that endpoint in an authorized request.
 */
class CredentialEncryptionClient(
    val serviceConfiguration: AuthConfiguration,
    val clientId: String,
    val httpClient: ye.a_2
) {
    
    /**
     * Encrypt a legacy credential for secure transmission.
     *
     * @param credential The username/password credential to encrypt
     * @param cepk The Ed25519 key pair used for the request's Authorization header
     * @return CredentialEncryptionResponse with encrypted credential, or null if endpoint not available
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun encryptCredential(
        credential: LegacyCredential,
        cepk: Ed25519KeyPair
    ): CredentialEncryptionResponse? {
        return try {
            // Only ServiceConfigurationDocumentModel can lack an endpoint; a missing one returns
            // null rather than throwing.
            val encryptionEndpoint = when (val config = serviceConfiguration) {
                is ServiceConfigurationDocumentModel -> {
                    config.catConfiguration?.credentialEncryptionEndpoint
                }
                else -> {
                    "${serviceConfiguration.baseUrl}/api/v1/encrypt_credential"
                }
            } ?: return null

            // This exact string is both signed and sent, so it must not change between signing and
            // sending.
            val requestBody = buildJsonObject {
                put("username", credential.userId)
                put("password", credential.password)
            }.toString()

            // The signature covers client id, content type, body and endpoint. A null result sends
            // the request unsigned.
            val authorization = ArtifactSigner.sign(clientId, cepk, "application/json", requestBody, encryptionEndpoint)

            // POST the JSON body to the encryption endpoint
            val builder = if_.d_2()
            if_.f_2.a(builder, encryptionEndpoint)
            if (authorization != null) {
                builder.c.d("Authorization", authorization)
            }
            nf.w_2.c(builder, nf.e_2.a_2.a)
            builder.d = requestBody
            val bodyType = typeOf<String>()
            builder.b(n7.f_2.e(bodyType.javaType, String::class, bodyType))
            builder.c(nf.x_2.c)

            val response = kf.g_2(builder, httpClient).c()
            // Error statuses throw here, so error bodies are never decoded as a response.
            ensureSuccess(response)

            am.b_2.d.b(CredentialEncryptionResponse.serializer(), kf.e_2.b(response))
        } catch (e: ef.e1_2) {
            // HTTP failures surface as CredentialRequestException, not as a null result.
            throw CredentialRequestException(e.a.h().a, message = "Failed to process legacy credential request")
        }
    }
}
