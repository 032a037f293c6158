// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// the SDK's activation state, set once initialize has run.
package ac

import android.content.Context

class OmSdkManager private constructor() {
    var isInitialized = false
        private set

    companion object {
        @JvmStatic
        val instance = OmSdkManager()

        @JvmStatic
        fun initialize(context: Context) {
            instance.isInitialized = true
        }
    }
}
