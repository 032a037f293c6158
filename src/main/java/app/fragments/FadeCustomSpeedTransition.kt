/*
 * A reusable function value that gives a fragment transaction the same fade in and fade out for
 * enter, exit, pop enter and pop exit.
 */
package app.fragments

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val FadeCustomSpeedTransition = object : Function1<FragmentTransaction, Unit> {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
