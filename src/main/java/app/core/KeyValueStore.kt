package app.core

import app.auth2.PreferencesStore

interface KeyValueStore {
    fun getValue(key: String): String? {
        // The cast throws ClassCastException unless the implementer is a PreferencesStore.
        return (this as PreferencesStore).preferences.getString(key, null)
    }

    /** The name the A/B-testing SDK's settings code reads with. */
    fun getString(key: String): String? = getValue(key)
}
