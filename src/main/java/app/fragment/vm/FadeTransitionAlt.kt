/*
 * Sets exactly the same four animations as FadeTransition. Apply it before adding the
 * transaction's operations, so they pick up the fades.
 */
package app.fragment.vm

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeTransitionAlt : (FragmentTransaction) -> Unit {
    override fun invoke(tx: FragmentTransaction) {
        tx.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
