/*
 * A function object that sets fade-in for enter and pop-enter and fade-out for exit and pop-exit.
 * Only operations added after it are animated.
 */
package app.fragment.vm

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeTransition : (FragmentTransaction) -> Unit {
    override fun invoke(tx: FragmentTransaction) {
        tx.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
