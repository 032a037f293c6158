package app.callbacks

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessagingTooltipView

class ViewActionRunnable(private val unique: Int, private val pack: Any?, private val pack1: Any?) : Runnable {
    override fun run() {
    when(unique){
            0 -> {
                val camera = pack as k0_2
                @Suppress("UNCHECKED_CAST")
                val useCases = pack1 as List<Nothing>
                val control = camera.h
                try {
                    // control.i() sits in finally so it runs even when G throws.
                    camera.G(useCases)
                } finally {
                    control.i()
                }
            }
            1 -> {
                val fragmentName = pack as String
                val violation = pack1 as j2.d_2
                // Logged first so the fragment name is recorded before the rethrow ends this run.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            else -> {
                val view: View = pack as ImageView
                val tooltip: View = pack1 as InAppMessagingTooltipView
                // Every code other than 0 and 1 shows the image and the tooltip together.
                view.visibility = View.VISIBLE
                tooltip.visibility = View.VISIBLE
            }
        }
    }
}
