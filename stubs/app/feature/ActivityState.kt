package app.feature

import android.os.Handler
import android.os.Looper
import experiment.ThrowableHandler
import feature.AbTestingAndTargetingServices

/**
 * Stands in for the A/B-testing SDK's result relay (not in the tree): hands the outcome of a
 * feature fetch to the listener on the looper of the thread that asked for it.
 */
class ActivityState(looper: Looper, val services: AbTestingAndTargetingServices, val listener: ThrowableHandler) {
    private val handler = Handler(looper)

    fun post(error: Throwable, success: Boolean) {
        handler.post { listener.handle(error, success) }
    }
}

/**
 * Base of the SDK's two fetch observers: reports through [state] when the asking thread has a
 * looper, otherwise straight to [listener].
 */
abstract class FeatureObserver(
    val services: AbTestingAndTargetingServices,
    val state: ActivityState?,
    val listener: ThrowableHandler,
) {
    fun deliver(error: Throwable, success: Boolean) {
        if (state != null) state.post(error, success) else listener.handle(error, success)
    }

    fun onFailure(error: Throwable) = deliver(error, false)

    /** Stores [features] in memory and in [fileName] under [directory], then reports success. */
    fun storeFeatures(features: List<Feature>, directory: java.io.File, fileName: String) {
        val store = services.featureStore
        store.storeFeatures(features)
        directory.mkdirs()
        store.fileStore.writeAsync(ArrayList(features), directory, fileName, object : app.core.ObjectWriteListener {
            override fun onSuccess(message: String) = deliver(Throwable(message), true)
            override fun onError(error: Throwable) = deliver(error, true)
        })
    }
}
