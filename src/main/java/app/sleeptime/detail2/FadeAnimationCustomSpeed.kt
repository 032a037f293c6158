package app.sleeptime.detail2

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

/**
 * 自定义速度的淡入淡出转场动画
 */
val FadeAnimationCustomSpeed: (FragmentTransaction) -> Unit = {
    it.setCustomAnimations(
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed,
        R.anim.fade_in_custom_speed,
        R.anim.fade_out_custom_speed
    )
}
