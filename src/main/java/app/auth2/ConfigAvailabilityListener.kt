/*
 * Turns a yes/no availability answer into a FileAvailability: AVAILABLE_IN_FINAL_DATA_FILE on
 * success, NOT_AVAILABLE otherwise.
 */
package app.auth2

import app.core.AvailabilityCallback
import app.core.FileAvailability
import app.feature.AvailabilityListener

class ConfigAvailabilityListener(val listener: AvailabilityListener, val store: FeatureStore) : AvailabilityCallback {

	override fun onAvailabilityResult(success: Boolean) {
		listener.onResult(if (success) FileAvailability.AVAILABLE_IN_FINAL_DATA_FILE else FileAvailability.NOT_AVAILABLE)
	}

}
