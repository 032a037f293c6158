/*
 * Applies the same four fade animations as FadeCustomSpeedTransition to a fragment transaction, so
 * forward and back navigation both fade.
 */
package app.fragments

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val FadeCustomSpeedTransitionDuplicate = object : Function1<FragmentTransaction, Unit> {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
