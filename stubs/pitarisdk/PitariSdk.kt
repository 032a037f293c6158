package pitarisdk

/**
 * The A/B-testing SDK's key-value store and request configuration, which the tree holds under
 * other names: the preferences store and the request client.
 */
typealias PreferencesKeyValueStore = app.auth2.PreferencesStore
typealias EvnerenRequestConfig = app.auth2.ApiClient
