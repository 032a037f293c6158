/*
 * Applies the custom-speed fade animations to a fragment transaction. The same fade-in and
 * fade-out pair is passed for both the forward and the pop slots, so going back fades the same
 * way.
 */
package app.dish.detail

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object FadeAnimationConfig : (FragmentTransaction) -> Unit {

    override fun invoke(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.setCustomAnimations(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
        )
    }
}
