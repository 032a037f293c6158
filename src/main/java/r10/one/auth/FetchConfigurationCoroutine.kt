package r10.one.auth

import core.servicePreferences
import errors.translate
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import network.checkSuccess
import util.decodeJson

/**
 * Loads the discovery configuration; any failure, including a non-success status or bad JSON, is
 * rethrown through translate.
 */
suspend fun fetchConfiguration(httpClient: HttpClient, serviceUrl: String): CatConfiguration =
    try {
        val response = httpClient.get {
            url("$serviceUrl/api/v1/discovery/configuration")
        }
        response.checkSuccess()
        val body = response.bodyAsText()
        val catConfiguration: CatConfiguration = decodeJson(
            CatConfiguration.serializer(),
            body,
        )

        // The raw body is cached under serviceUrl only after it decoded, and only if table2
        // exists.
        servicePreferences.table2?.edit()?.apply {
            putString(serviceUrl, body)
            apply()
        }
        catConfiguration
    } catch (e: Exception) {
        throw translate(e, serviceUrl)
    }
