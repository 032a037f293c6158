/*
 * Sends clicks to the host activity's back press; nothing happens while the fragment has no
 * activity.
 */
package app.dailydetail.height

import android.view.View

class BackPressClickListener(val dailyDetailHeightFragment: DailyDetailHeightFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dailyDetailHeightFragment.activity?.onBackPressed()
    }
}
