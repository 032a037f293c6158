/*
 * Gives a second lambda that applies the same fade pair to enter, exit, pop-enter and pop-exit
 * transitions.
 */
package app.dailydetail.height

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val fadeAnimation2: (FragmentTransaction) -> Unit = {
    it.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
