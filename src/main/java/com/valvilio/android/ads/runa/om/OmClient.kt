package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView

/**
 * Open Measurement of an ad shown in a web view: activate the SDK, start on the view, report the
 * load and the impression, then finish.
 */
interface OmClient {
    fun activate(context: Context)

    fun isActive(): Boolean

    fun start(webView: WebView)

    fun loadedAd()

    fun occurredImp()

    fun finish()
}
