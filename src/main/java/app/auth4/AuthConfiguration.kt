/*
 * Describes the client settings and endpoints of an auth service. fetch builds one from the OpenID
 * discovery document at baseUrl. It then loads the CAT configuration from the document's own
 * baseUrl on the IO dispatcher. That configuration is attached only to a
 * ServiceConfigurationDocumentModel.
 */
package app.auth4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient
import r10.one.auth.CatConfiguration
import r10.one.auth.internal.ServiceConfigurationDocumentModel

public interface AuthConfiguration {
    public val baseUrl: String?
    public val scope: String
    public val clientId: String
    public val redirectUri: String
    public val authorizationEndpoint: String
    public val tokenEndpoint: String
    /** Where a refresh token is revoked on logout. */
    public val revocationEndpoint: String

    public companion object {
        /**
         * Any failure in loading or decoding the discovery document is rethrown by
         * ConfigurationSource after ExceptionTranslator has converted it.
         */
        public suspend fun fetch(baseUrl: String, httpClient: HttpClient): AuthConfiguration {
            val source = ConfigurationSource.OpenID(baseUrl, httpClient)
            val configuration = source.fetchConfiguration()

            // Throws NullPointerException when the fetched document has no baseUrl.
            val serviceUrl = configuration.baseUrl!!
            val catConfig = withContext(Dispatchers.IO) { CatConfiguration.load(httpClient, serviceUrl) }

            // Only service documents can carry the CAT configuration
            if (configuration is ServiceConfigurationDocumentModel) {
                configuration.catConfiguration = catConfig
            }
            return configuration
        }
    }
}
