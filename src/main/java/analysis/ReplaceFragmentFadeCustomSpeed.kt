package analysis

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

/**
 * Animation with animation speed change extension methods
 */
val ReplaceFragmentFadeCustomSpeed: FragmentTransaction.() -> Unit = {
    setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed)
}
