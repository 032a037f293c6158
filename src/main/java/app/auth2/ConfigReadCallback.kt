/*
 * On any message, whose text is ignored, writes the feature list to "Config" in the store's
 * directory through writeAsync. Only when that write succeeds are the features copied into the
 * in-memory FeatureStore; failures go straight to the error callback.
 */
package app.auth2

import app.core.MessageListener
import app.core.ResultCallback
import app.core.ErrorCallback
import app.feature.Feature

class ConfigReadCallback(
	val store: FeatureStore,
	val callbackHolder: ObjectFileStore,
	val features: List<Feature>,
	val callback: ErrorCallback) : MessageListener {

	override fun onMessage(message: String) {
		val resultCallback: ResultCallback = FeatureCopyCallback(store, features, callback)
		callbackHolder.writeAsync(features, store.directory, "Config", resultCallback)
	}

	class FeatureCopyCallback(
		val store: FeatureStore,
		val features: List<Feature>,
		val callback: ErrorCallback
	) : ResultCallback {

		override fun onSuccess(message: String) {
			// Updating memory here rather than in onMessage leaves it unchanged when the file
			// write fails.
			store.storeFeatures(features)
			callback.onMessage("$message and Local-data-object (featuresStore) has been updated.")
		}

		override fun onFailure(th: Throwable) {
			callback.onFailure(th)
		}

	}

}
