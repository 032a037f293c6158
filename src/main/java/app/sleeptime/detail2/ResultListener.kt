/*
 * Handles a fragment result for one of two host fragments, chosen by type. Type 0 refreshes the
 * sleep-time detail period. Any other value tracks elapsed duration on a RecordFragment. The
 * request key is not used.
 */
package app.sleeptime.detail2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dialog.BaseFragment2
import app.record.RecordFragment

/**
 * 结果回调，区分Record
 * @property fragment BaseFragment2
 * @property type Int
 */
class ResultListener constructor(private val fragment: BaseFragment2<*, *>, private val type: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> {
                // The cast throws a ClassCastException if type 0 is paired with a different
                // fragment.
                val bf = fragment as DetailSleepTimeFragment

                bf.refreshCurrentPeriod()
                // Data is requested again only when the bundle holds true under this key. A
                // missing key reads as false.
                if (result.getBoolean("KEY_NEED_REFRESH_DATA")) {
                    bf.getViewModel().let {
                        bf.requestData()
                    }
                }
            }
            else -> {
                val bf = fragment as RecordFragment

                bf.trackElapsedDuration()
            }
        }
    }
}
