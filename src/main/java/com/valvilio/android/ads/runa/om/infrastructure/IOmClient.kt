package com.valvilio.android.ads.runa.om.infrastructure

import ac.AdSession

import android.content.Context
import android.webkit.WebView

/**
 * Thin wrapper over OMID JS SDK to interface with Android native.
 */
interface IOmClient {
    /**
     * Kick-off OMID JS interfacing activities.
     *
     * @throws OmException.CreateAdSessionException
     */
    fun startSession(webView: WebView): AdSession

    /**
     * Return if OMID SDK has been activated or not
     */
    fun isActive() : Boolean

    /**
     * Activate OMID SDK
     */
    fun activate(context: Context, partnerName : String, version: String) : Boolean

    /**
     * Notify OMID JS SDK that this ad has been loaded.
     *
     * @throws OmException.LoadAdException
     */
    fun loadAd()

    /**
     * Notify OMID JS SDK that this ad has impressed.
     *
     * @throws OmException.ImpException
     */
    fun recordImpression()

    /**
     * Notify OMID JS SDK to remove tracking from the webView.
     *
     * @throws OmException.FinishException
     */
    fun finish()

    /**
     * Each call returns a new OmClientImpl, so each client keeps its own session state.
     */
    companion object Factory {
        // Lets Java callers write IOmClient.createClient() instead of
        // IOmClient.Factory.createClient().
        @JvmStatic
        fun createClient() : IOmClient {
            return OmClientImpl()
        }
    }
}
