package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView

import com.valvilio.android.ads.runa.om.infrastructure.IOmClient
import com.valvilio.android.ads.runa.om.infrastructure.OmException

/**
 * OM SDK client for ads shown in a web view. Failures of the SDK calls are swallowed.
 */

class OpenMeasurementClient(private val partnerName: String, private val version: String) : OmClient {
    private val iOmClient: IOmClient = IOmClient.Factory.createClient()

    /**
     * The activation result is discarded; each later call checks isActive instead.
     */
    override fun activate(context: Context) {
        this.iOmClient.activate(context, partnerName, version)
    }

    override fun finish() {
        // Every call does nothing until the SDK reports it is initialised. Only the matching
        // OmException subtype is caught; other exceptions still propagate.
        if (!isActive()) return

        try {
            iOmClient.finish()
        } catch (e: OmException.FinishException) {
            //no crash if finish session failed
        }
    }

    override fun isActive(): Boolean {
        return iOmClient.isActive()
    }

    override fun loadedAd() {
        if (!isActive()) return

        try {
            iOmClient.loadAd()
        } catch (e: OmException.LoadAdException) {
            //no crash if loadAd session failed
        }
    }

    override fun occurredImp() {
        if (!isActive()) return

        try {
            iOmClient.recordImpression()
        } catch (e: OmException.ImpException) {
            //no crash if imp failed
        }
    }

    override fun start(webView: WebView) {
        if (!isActive()) return

        try {
            iOmClient.startSession(webView)
        } catch (e: OmException.CreateAdSessionException) {
            //no crash if creating the ad session failed
        }
    }

    companion object
}
