/*
 * Forwards clicks to the activity's back press; does nothing when the fragment has no activity.
 */
package healthcheck2

import android.view.View

class BackClickListener(private val fragment: HealthCheckRegisterDataFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) = fragment.activity?.onBackPressed() ?: Unit
}
