package app.fragments

import androidx.fragment.app.u0_2
import jp.co.valvilio.health.android.R

/**
 * This is identical to FadeCustomSpeedTransition and passes the same fade pair twice.
 */
val FadeCustomSpeedTransitionDuplicate = object : Function1<u0_2, Unit> {
    override fun invoke(transaction: u0_2) {
        transaction.d(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
