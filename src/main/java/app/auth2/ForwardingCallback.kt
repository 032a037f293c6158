/*
 * Relays results unchanged to the error callback, success messages to onMessage and failures to
 * onFailure.
 */
package app.auth2

import app.core.ErrorCallback
import app.core.ResultCallback

class ForwardingCallback(val store: FeatureStore, val callback: ErrorCallback) : ResultCallback {

	override fun onSuccess(message: String) {
		callback.onMessage(message)
	}

	override fun onFailure(th: Throwable) {
		callback.onFailure(th)
	}

}
