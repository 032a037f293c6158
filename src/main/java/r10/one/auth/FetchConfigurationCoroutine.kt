/*
 * Fetches the service's discovery configuration as JSON, checks the response status and decodes
 * the body into a CatConfiguration. The raw body is then cached in preferences under the service
 * URL. Any exception from these steps is rethrown after passing through ExceptionTranslator with
 * the URL.
 */
package r10.one.auth

import authcore.ServiceLocator
import fitness2.ExceptionTranslator
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import app.client.setup.StatusValidator
import app.auth.crypto.JsonDefaults

suspend fun fetchConfiguration(httpClient: HttpClient, serviceUrl: String): CatConfiguration =
    try {
        val response = httpClient.get {
            url("$serviceUrl/api/v1/discovery/configuration")
        }
        StatusValidator.checkSuccess(response)
        val body = response.bodyAsText()
        val catConfiguration: CatConfiguration = JsonDefaults.json.decodeFromString(
            CatConfiguration.serializer(),
            body,
        )

        // Caching runs only after decoding succeeds, so a body that fails to parse is never
        // stored; when table2 is null nothing is cached.
        ServiceLocator.preferences.table2?.edit()?.apply {
            putString(serviceUrl, body)
            apply()
        }
        catConfiguration
    } catch (e: Exception) {
        throw ExceptionTranslator.translate(e, serviceUrl)
    }
