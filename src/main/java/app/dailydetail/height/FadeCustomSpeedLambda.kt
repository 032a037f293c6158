/*
 * Applies one custom-speed fade in and out to enter, exit, pop-enter and pop-exit of a fragment
 * transaction.
 */
package app.dailydetail.height

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val fadeAnimation: (FragmentTransaction) -> Unit = {
    it.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
