/*
 * Turns a click into a back press on the fragment's activity, and does nothing once detached.
 */
package app.heartrate

import android.view.View

class BackButtonListener(
    private val fragment: HeartRateDetailFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
