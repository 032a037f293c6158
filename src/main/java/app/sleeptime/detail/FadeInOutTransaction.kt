/*
 * Applies the same fade animations to enter, exit, pop enter and pop exit, so a fragment fades
 * both when added and when popped.
 */
package app.sleeptime.detail

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeInOutTransaction : (FragmentTransaction) -> Unit {
    override fun invoke(trans: FragmentTransaction) {
        trans.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
