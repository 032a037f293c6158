/*
 * Sets one fade-in and one fade-out animation on the transaction, used both for forward navigation
 * and for popping the back stack.
 */
package app.sleeptime.detail

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeInOutTransactionAlt : (FragmentTransaction) -> Unit {
    override fun invoke(trans: FragmentTransaction) {
        trans.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
