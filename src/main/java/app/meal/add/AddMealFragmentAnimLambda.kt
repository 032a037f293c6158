/*
 * Gives a fragment transaction the same fade-in and fade-out animations for its enter, exit,
 * pop-enter and pop-exit steps.
 */
package app.meal.add

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

val addMealAnimLambda2: FragmentTransaction.() -> Unit = {
    this.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
    )
}
