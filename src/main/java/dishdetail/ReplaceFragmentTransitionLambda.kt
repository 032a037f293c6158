/*
 * Replaces a fragment with the same fade-in and fade-out animations for enter, exit, pop-enter and
 * pop-exit.
 */
package dishdetail

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val REPLACE_FRAGMENT_TRANSITION_LAMBDA: (FragmentTransaction) -> Unit = {
    it.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
