/*
 * Click listener that calls onBackPressed on the fragment's activity: kind 0 casts the fragment to
 * DailyDetailWeightFragment, and any other kind casts it to BloodPressureDetailFragment.
 */
package app.ui.weight

import android.view.View
import app.bloodpressure.detail.BloodPressureDetailFragment
import app.dialog.BaseFragment2

class BackPressClickListener(
    private val fragment: BaseFragment2<*, *>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (fragment as DailyDetailWeightFragment).activity?.onBackPressed()
            else -> (fragment as BloodPressureDetailFragment).activity?.onBackPressed()
        }
    }
}
