/*
 * Sets the same fade-in and fade-out animations for a transaction's enter, exit, pop-enter and
 * pop-exit, so going back fades the same way as going forward.
 */
package app.meal.ui

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object ReplaceFragmentAnimation : (FragmentTransaction) -> Unit {
    override fun invoke(
        transaction: FragmentTransaction
    ) {
        transaction.setCustomAnimations (
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
