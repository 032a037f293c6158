/*
 * Applies one custom-speed fade to a fragment transaction's enter, exit, pop-enter and pop-exit
 * transitions.
 */
package app.sleeptime.detail2

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val FadeAnimationCustomSpeedAlt: (FragmentTransaction) -> Unit = {
    it.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
