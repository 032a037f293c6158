/*
 * Does the same as FadeTransaction: the same two resources fill all four enter, exit, pop-enter
 * and pop-exit animation slots of a transaction.
 */
package app.ui.weight

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeTransactionAlt : (FragmentTransaction) -> (Unit) {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
