package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.healthcheck2.HealthCheckResultsFragment

class ResultListener(private val owner: Any) : FragmentResultListener {
	override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as HealthCheckResultsFragment).let {
                // Runs only when the flag is true; a missing key reads as false.
                bundle.getBoolean("KEY_DATA_NOT_FOUND_ERROR").takeIf { it }?.let {
                    _ -> owner.handleDataNotFound()
				}
        }
	}
}
