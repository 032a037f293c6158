package app.callbacks

import pager.BaseDotsIndicator

class CleanupRunnable(private val unique: Int, private val pack: Any?) : Runnable {
    override fun run() {
    when(unique){
            // Code 0 removes pack from the shared w2_2.n; any other code calls e() on the
            // indicator.
            0 -> w2_2.n.remove(pack as androidx.camera.core.impl.o0_2)
            else -> (pack as BaseDotsIndicator).e()
        }
    }
}
