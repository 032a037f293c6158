/*
 * On click, passes back navigation to the fragment's activity, doing nothing when detached.
 */
package ui

import android.view.View

class BackButtonClickListener(private val fragment: DetailActivityDurationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
