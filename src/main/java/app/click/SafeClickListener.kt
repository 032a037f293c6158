/*
 * Lets a click through only while the shared clickGate is open, and closes it when one passes.
 * resetClickGate then reopens the gate 500 ms later, counted only while the owner is started, or
 * at once when there is no owner.
 */
package app.click

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

interface SafeClickListener : View.OnClickListener {

    val clickGate: AtomicBoolean

    val lifecycleOwner: LifecycleOwner?

    fun resetClickGate(view: View) {
        if (lifecycleOwner != null) {
            val lifecycleOwner = this.lifecycleOwner
            if (lifecycleOwner != null) {
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Accept the next click only after 500 ms
                    delay(500L)
                    clickGate.set(true)
                }
            }
        } else {
            clickGate.set(true)
        }
    }

    override fun onClick(view: View) {
        // getAndSet reads and closes the gate in one atomic step, so of two quick clicks only the
        // first passes.
        if (clickGate.getAndSet(false)) {
            onSafeClick(view)
        }
        resetClickGate(view)
    }

    fun onSafeClick(clickedView: View)

    fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }
}
