package app.callbacks

import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener

/** Lets the attribution SDK open every deferred deep link it receives. */
class AdjustDeeplinkListener : OnDeeplinkResponseListener {
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean = true
}
