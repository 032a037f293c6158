/*
 * Applies the same custom fade-in and fade-out animations to a fragment transaction's enter, exit,
 * pop-enter and pop-exit transitions.
 */
package app.record

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object ReplaceFragmentAnimation : (FragmentTransaction) -> Unit {
    override fun invoke(t: FragmentTransaction) {
        t.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
        )
    }
}
