// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// a measurement session; it keeps its ad view and whether it runs, and measures nothing.
package ac

import android.view.View

class AdSession private constructor(
    val configuration: AdSessionConfiguration,
    val context: AdSessionContext
) {
    var adView: View? = null
        private set
    var isStarted = false
        private set
    var isFinished = false
        private set

    fun registerAdView(view: View?) {
        if (!isFinished) adView = view
    }

    fun start() {
        if (!isFinished) isStarted = true
    }

    fun finish() {
        if (isFinished) return
        isFinished = true
        adView = null
    }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext): AdSession {
            check(OmSdkManager.instance.isInitialized) { "Method called before OM SDK activation" }
            return AdSession(configuration, context)
        }
    }
}
