/*
 * Gives fragment transactions a fade animation when the screen changes.
 */
package app.main.state

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

/**
 * ラムダの代替クラス
 * フラグメント切り替え時のフェードアニメーション
 */
object FadeTransitionLambda : (FragmentTransaction) -> Unit {
    override fun invoke(p: FragmentTransaction) {
        // The same fade pair is used for enter/exit and for pop-enter/pop-exit, so back navigation
        // also fades.
        p.setCustomAnimations(R.anim.fade_in_custom_speed, R.anim.fade_out_custom_speed, R.anim.fade_in_custom_speed, R.anim.fade_out_custom_speed)
    }
}
