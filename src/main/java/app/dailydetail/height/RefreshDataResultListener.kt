/*
 * Handles fragment results by always refreshing today's time. Only a true KEY_NEED_REFRESH_DATA,
 * which reads false when absent, sets loading and then reloads data.
 */
package app.dailydetail.height

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class RefreshDataResultListener(val dailyDetailHeightFragment: DailyDetailHeightFragment) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        dailyDetailHeightFragment.run {
            refreshTodayTime()
            if (bundle.getBoolean("KEY_NEED_REFRESH_DATA")) {
                getViewModel().isLoading = true
                refreshData()
            }
        }
    }
}
