/*
 * Replaces the store's features with an object read from local storage, which must be a
 * List<Feature>, and reports a fixed message.
 */
package app.auth2

import app.core.ErrorCallback
import app.core.LocalDataCallback
import app.feature.Feature

class LocalStoreSuccessCallback(val store: FeatureStore, val callback: ErrorCallback) : LocalDataCallback {

    override fun onSuccess(dataObject: Any, message: String) {
        store.storeFeatures(dataObject as List<Feature>)
        callback.onMessage("Local-data-object (featuresStore) has been updated.")
    }

}
