/*
 * FragmentTransaction extension that applies the same custom-speed fade in and fade out for
 * entering, exiting and back-stack pops.
 */
package analysis

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val ReplaceFragmentFadeCustomSpeedAlt: FragmentTransaction.() -> Unit = {
    setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed)
}
