/*
 * Singleton usable wherever a (FragmentTransaction) -> Unit is expected; it sets the four slide
 * animations in enter, exit, pop-enter and pop-exit order, so popping the back stack plays the
 * opposite pair.
 */
package mypage

import androidx.fragment.app.FragmentTransaction
import jp.co.valvilio.health.android.R

object SlideTransitionLambda : Function1<FragmentTransaction, Unit> {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }
}
