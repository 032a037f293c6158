/*
 * Supplies an AuthConfiguration either from memory or by fetching the OpenID discovery document.
 * The OpenID path runs on the IO dispatcher. It sends a GET request, rejects a status that is not
 * a success and reads the body as text. It then decodes the body as a
 * ServiceConfigurationDocumentModel and caches the raw text under baseUrl. A failure in the
 * request stage or the decode stage goes through ExceptionTranslator with the base URL.
 */
package app.auth4

import app.client.setup.StatusValidator
import authcore.ServiceLocator
import fitness2.ExceptionTranslator
import http.request.HttpRequestBuilder
import http.request.setUrlString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.crypto.JsonDefaults
import io.ktor.http.HttpMethod
import io.ktor.client.HttpClient
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import trace.phase.HttpCall
import trace.phase.ResponseBodyReader

internal sealed class ConfigurationSource {
	abstract suspend fun fetchConfiguration(): AuthConfiguration

	/** A configuration held in memory. */
	typealias WrappedSource = Wrapped

	data class Wrapped(private val configuration: AuthConfiguration) : ConfigurationSource() {
		override suspend fun fetchConfiguration() = configuration
	}

	data class OpenID(private val baseUrl: String, private val httpClient: HttpClient) : ConfigurationSource() {
		override suspend fun fetchConfiguration(): AuthConfiguration {
			return withContext(Dispatchers.IO) {
				// baseUrl is used as given, so a value ending in a slash produces a double slash
				// before .well-known.
				val requestUrl = "$baseUrl/.well-known/openid-configuration"

				val responseBody = try {
					val request = HttpRequestBuilder()
					request.setUrlString(requestUrl)
					request.setMethod(HttpMethod.Get)
					val response = HttpCall(request, httpClient).execute()

					// A status that is not a success throws here, so the body is never read and
					// the error is translated below.
					StatusValidator.checkSuccess(response)
					ResponseBodyReader.readText(response)
				} catch (e: Exception) {
					throw ExceptionTranslator.translate(e, serviceUrl = baseUrl)
				}

				try {
					JsonDefaults.json.decodeFromString(ServiceConfigurationDocumentModel.serializer(), responseBody)
						.also {
							val preferences = ServiceLocator.configurationCache.table2

							// The cache is written only after decoding succeeds, so an undecodable
							// body is never stored. When table2 is null, the write is skipped.
							preferences
								?.edit()
								?.putString(baseUrl, responseBody)
								?.apply()
						}
				} catch (e: Exception) {
					throw ExceptionTranslator.translate(e, baseUrl)
				}
			}
		}
	}
}
