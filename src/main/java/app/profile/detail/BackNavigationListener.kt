/*
 * Click listener that forwards a back press to the fragment's activity; does nothing when
 * detached.
 */
package app.profile.detail

import android.view.View

/**
 * Backstack navigation
 */
class BackNavigationListener(private val fragment: ProfileDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
