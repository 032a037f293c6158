/*
 * Function object that sets one fade-in/fade-out pair as the enter, exit, pop-enter and pop-exit
 * animations, so invoke it before adding fragment operations.
 */
package app.ui.weight

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeTransaction : (FragmentTransaction) -> (Unit) {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
