// Stand-in for the ads SDK's viewability tracker, which no registry serves: it measures nothing,
// so a listener is never told that viewability is established.
package com.valvilio.android.ads.runa

import android.view.View

object ViewabilityProvider {
    interface ViewabilityListener {
        fun onEstablished()
    }

    fun register(view: View, url: String, listener: ViewabilityListener?) {}

    fun unregister(view: View) {}
}
