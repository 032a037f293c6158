/*
 * Applies the same fade-in and fade-out animations to a fragment transaction for forward
 * navigation and for back-stack pops, in setCustomAnimations's enter, exit, popEnter, popExit
 * order.
 */
package app.bmi.detail

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FragmentTransitionLambda : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
