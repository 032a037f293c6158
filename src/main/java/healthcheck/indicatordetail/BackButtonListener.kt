/*
 * Sends a click to the host activity's back handling, and does nothing when there is no activity.
 */
package healthcheck.indicatordetail

import android.view.View

class BackButtonListener(private val fragment: HealthCheckIndicatorDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
