/*
 * Always refreshes today's view on a result. It marks loading and reloads the chart only when
 * KEY_NEED_REFRESH_DATA is true; a missing key counts as false.
 */
package app.fragment.vm

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class RefreshResultListener(private val f: HeightDetailFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        f.refreshToday()
        if (bundle.getBoolean("KEY_NEED_REFRESH_DATA")) {
            f.getViewModel().isLoading = true
            f.reloadChartData()
        }
    }
}
