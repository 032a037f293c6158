/*
 * Stores a received object as the feature list, where a non-List<Feature> object fails the cast,
 * then reports the message plus an update note.
 */
package app.auth2

import app.core.ErrorCallback
import app.core.SuccessCallback
import app.feature.Feature

class FeatureStoreSuccessCallback(val store: FeatureStore, val callback: ErrorCallback) : SuccessCallback<Any> {

    override fun onSuccess(dataObject: Any, message: String) {
        store.storeFeatures(dataObject as List<Feature>)
        callback.onMessage("$message and Local-data-object (featuresStore) has been updated.")
    }

}
