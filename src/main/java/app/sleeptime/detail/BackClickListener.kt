/*
 * Handles a click by sending a back press to the fragment's activity, if attached.
 */
package app.sleeptime.detail

import android.view.View

class BackClickListener(private val fragment: DailyDetailSleepTimeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
