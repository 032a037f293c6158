package app.feature

import app.auth2.ObjectFileStore
import app.core.FileAvailability
import experiment.ThrowableHandler
import feature.AbTestingAndTargetingServices
import java.io.IOException

/**
 * Stands in for the A/B-testing SDK's local-load observer (not in the tree): loads the features
 * from the file the availability check found ("LatestConfig" in the cache, else "Config") into
 * the store, or reports that none are stored.
 */
class DetailSleepTimeFragment(
    services: AbTestingAndTargetingServices,
    state: ActivityState?,
    listener: ThrowableHandler,
) : FeatureObserver(services, state, listener), AvailabilityListener {

    override fun onResult(availability: FileAvailability) {
        val store = services.featureStore
        val (directory, fileName) = when (availability) {
            FileAvailability.AVAILABLE_IN_CACHE_FILE -> store.configFile to "LatestConfig"
            FileAvailability.AVAILABLE_IN_FINAL_DATA_FILE -> store.directory to "Config"
            FileAvailability.NOT_AVAILABLE -> return onFailure(Throwable("No stored feature data."))
        }
        try {
            @Suppress("UNCHECKED_CAST")
            store.storeFeatures(ObjectFileStore.readObjectFromFile(directory, fileName) as List<Feature>)
            deliver(Throwable("Features loaded from $fileName."), true)
        } catch (e: IOException) {
            onFailure(e)
        }
    }
}
