/*
 * Sets the main view model's at-root flag to true whenever the host fragment's child back stack
 * becomes empty.
 */
package app.record

import androidx.fragment.app.FragmentManager

class BackStackChangeListener(val host: RecordFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (host.childFragmentManager.backStackEntryCount == 0) {
            host.mainViewModel.setAtRoot(true)
        }
    }
}
