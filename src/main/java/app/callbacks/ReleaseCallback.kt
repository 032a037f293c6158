package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.sleeptime.detail.DailyDetailSleepTimeFragment

class ReleaseCallback(private val owner: Any) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as DailyDetailSleepTimeFragment).let {
            // The end time moves to now on every result; data refreshes only when the flag is true,
            // with the loading flag set first.
            owner.setEndTimeToNowIfToday()
            bundle.getBoolean("KEY_NEED_REFRESH_DATA").takeIf {
                    it }?.let { owner.getViewModel().isLoading=true; owner.loadSleepTimeData() }
        }
    }
}
