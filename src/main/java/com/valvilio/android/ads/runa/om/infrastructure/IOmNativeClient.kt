package com.valvilio.android.ads.runa.om.infrastructure

import android.view.View

/**
 * OM SDK client for a native ad: session and event set-up, then the measured ad's life cycle.
 */
interface IOmNativeClient {
    fun createAdSession()

    fun createAdEvents()

    fun start()

    fun loadedAd()

    fun register(view: View)

    fun finish()

    fun impressionOccurred()
}
