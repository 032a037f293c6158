package app.analyzer

import app.viewdata.HealthIndicator

/**
 * Config source exposing one key/value pair and a lookup of settings by name.
 */
interface RemoteConfigSource {

    fun resolveSetting(name: String): HealthIndicator

    val value: String?

    val key: String
}
