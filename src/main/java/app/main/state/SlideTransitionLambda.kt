/*
 * Gives fragment transactions a slide animation when the screen changes.
 */
package app.main.state

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

/**
 * ラムダの代替クラス
 * フラグメント切り替え時のスライドアニメーション
 */
object SlideTransitionLambda : (FragmentTransaction) -> Unit {
    override fun invoke(p: FragmentTransaction) {
        // Enter/exit use slide_in_right/slide_out_left, and pop transitions use the mirrored pair.
        p.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
