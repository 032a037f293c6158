/*
 * Listens for a fragment result and shows the top fragment's data-not-found error when the result
 * flags it.
 */
package healthcheck

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

class DataNotFoundResultListener(
    private val fragment: HealthCheckDataTopFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Bundle.getBoolean returns false for a missing key, so results without this flag are
        // ignored.
        if (bundle.getBoolean("KEY_DATA_NOT_FOUND_ERROR")) {
            fragment.showDataNotFoundError()
        }
    }
}
