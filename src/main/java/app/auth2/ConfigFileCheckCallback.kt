/*
 * Handles the first of two availability lookups: success reports the cache file as available,
 * while failure hands "Config" in the store's directory to fileStore.readAsync, whose answer
 * ConfigAvailabilityListener maps.
 */
package app.auth2

import app.core.AvailabilityCallback
import app.core.FileAvailability
import app.feature.AvailabilityListener
import java.io.File

class ConfigFileCheckCallback(val listener: AvailabilityListener, val store: FeatureStore) : AvailabilityCallback {

    override fun onAvailabilityResult(success: Boolean) {
        if (success) {
            listener.onResult(FileAvailability.AVAILABLE_IN_CACHE_FILE)
        } else {
            val d: File = store.directory
            store.fileStore.readAsync(d, "Config", ConfigAvailabilityListener(listener, store))
        }
    }

}
