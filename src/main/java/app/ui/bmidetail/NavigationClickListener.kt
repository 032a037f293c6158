/*
 * Sends toolbar navigation clicks to the activity's back handling, doing nothing when the fragment
 * has no activity.
 */
package app.ui.bmidetail

import android.view.View

class NavigationClickListener(private val fragment: DailyDetailBMIFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
