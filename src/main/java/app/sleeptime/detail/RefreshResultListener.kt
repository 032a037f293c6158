/*
 * Always calls setEndTimeToNowIfToday on the fragment. It then reloads sleep-time data only when
 * the result's KEY_NEED_REFRESH_DATA boolean is true, and a missing key reads as false.
 */
package app.sleeptime.detail

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class RefreshResultListener(private val fragment: DailyDetailSleepTimeFragment) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.setEndTimeToNowIfToday()
        if (result.getBoolean("KEY_NEED_REFRESH_DATA")) {
            fragment.getViewModel().isLoading = true
            fragment.loadSleepTimeData()
        }
    }
}
