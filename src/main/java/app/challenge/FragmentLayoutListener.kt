/*
 * Notifies the challenge fragment's main view model through initParamsHome whenever a watched
 * view's layout changes.
 */
package app.challenge

import android.view.View
import app.util.postUnitValue

class FragmentLayoutListener(private val fragment: ChallengeFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Runs on every layout change, whatever the old and new bounds are.
        fragment.mainViewModel.initParamsHome.postUnitValue()
    }
}
