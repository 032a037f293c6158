package app.fragments

import androidx.fragment.app.u0_2
import jp.co.valvilio.health.android.R

/**
 * The same fade-in/fade-out pair is passed twice, once for each pair of animation slots.
 */
val FadeCustomSpeedTransition = object : Function1<u0_2, Unit> {
    override fun invoke(transaction: u0_2) {
        transaction.d(
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed,
            R.anim.fade_in_custom_speed,
            R.anim.fade_out_custom_speed
        )
    }
}
