/*
 * Fragment result listener that dispatches on kind: 0 handles results for
 * DailyDetailWeightFragment, and any other kind passes the request key and bundle to
 * AnalyzeDishFragment.
 */
package app.ui.weight

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import analysis.AnalyzeDishFragment
import app.dialog.BaseFragment2

class RefreshResultListener(fragment: BaseFragment2<*, *>, private val kind: Int) : FragmentResultListener {
    private var fragment: BaseFragment2<*, *>

    init {
        this.fragment = fragment
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> {
                val activity = fragment as DailyDetailWeightFragment
                activity.refreshEndTimeIfToday()
                // The end time is refreshed on every result, but the view model is marked loaded
                // and data reloaded only when KEY_NEED_REFRESH_DATA is true; a missing key reads
                // as false.
                if (result.getBoolean("KEY_NEED_REFRESH_DATA")) {
                    activity.getViewModel().loaded = true
                    activity.reloadData()
                }
            }
            else -> {
                val activity = fragment as AnalyzeDishFragment
                activity.onSelectedDishResult(requestKey, result)
            }
        }
    }
}
