/*
 * Shared transaction extension that sets the same fade-in and fade-out animations for forward and
 * pop transitions.
 */
package app.dish.search

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val FragmentFadeTransition: FragmentTransaction.() -> Unit = {
    setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
