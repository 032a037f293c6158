/*
 * Holds a key-value store, an org id and an endpoint fixed at construction; the three getter
 * properties return the same values under other names.
 */
package app.auth2

import app.core.KeyValueStore

class EvnerenConfig(
        configPreferencesHelper: PreferencesStore,
        evnerenOrgIdentifierInAppManifest: String,
        evnerenEndpointInAppManifest: String,
) {

    val configPreferences: KeyValueStore = configPreferencesHelper
    val orgId: String = evnerenOrgIdentifierInAppManifest
    val endpoint: String = evnerenEndpointInAppManifest

    val keyValueStore: KeyValueStore get() = configPreferences
    val defaultOrgId: String get() = orgId
    val defaultEndpoint: String get() = endpoint
}
