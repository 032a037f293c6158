/*
 * Handles a click by asking the fragment's activity, if it is still attached, to go back.
 */
package app.healthcheck

import android.view.View

class BackClickListener(
    private val fragment: HealthCheckEditDataFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
