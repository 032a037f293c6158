/*
 * Handles any fragment result by having the host track elapsed duration; the request key and
 * result bundle are ignored.
 */
package app.record

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class DetailResultListener(val host: RecordFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        host.trackElapsedDuration()
    }
}
