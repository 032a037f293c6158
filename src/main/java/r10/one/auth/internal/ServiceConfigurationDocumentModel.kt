package r10.one.auth.internal

import app.auth4.AuthConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import r10.one.auth.CatConfiguration

/**
 * The ID service's OpenID discovery document; the service's CAT configuration is added after it
 * is loaded. The document names no client: client id, scope and redirect URI stay empty.
 */
@Serializable
class ServiceConfigurationDocumentModel(
    @SerialName("issuer") override val baseUrl: String? = null,
    @SerialName("authorization_endpoint") override val authorizationEndpoint: String,
    @SerialName("token_endpoint") override val tokenEndpoint: String,
    @SerialName("revocation_endpoint") override val revocationEndpoint: String,
    override val scope: String = "",
    override val clientId: String = "",
    override val redirectUri: String = ""
) : AuthConfiguration {
    @Transient
    var catConfiguration: CatConfiguration? = null
}
