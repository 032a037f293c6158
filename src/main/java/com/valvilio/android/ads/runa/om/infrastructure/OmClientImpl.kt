/*
 * Runs one web-view measurement session at a time on top of the OM SDK. activate stores the
 * partner and initializes the SDK manager. startSession then builds, registers and starts a
 * session for a web view and keeps it together with its event sender. loadAd and recordImpression
 * send events through that sender, and finish ends the session and clears both. Failures inside
 * these calls are rethrown as the matching OmException subtype, while activate reports failure by
 * returning false.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import ac.AdEvents
import ac.AdSession
import ac.AdSessionConfiguration
import ac.AdSessionContext
import ac.AdSessionContextType
import ac.CreativeType
import ac.ImpressionType
import ac.Owner
import ac.Partner

import android.content.Context
import android.util.Log
import android.webkit.WebView

import ac.OmSdkManager

/**
 * Manage JS SDK interfaces with Android native.
 */

class OmClientImpl : IOmClient {
    private var adSession : AdSession? = null
    private var adEvents : AdEvents? = null
    /**
     * Set only by activate. Calling startSession before a successful activate throws
     * UninitializedPropertyAccessException, which the catch below wraps into
     * CreateAdSessionException.
     */
    private lateinit var mPartner: Partner

    /**
     * Kick-off OMID JS interfacing activities.
     * @throws OmException.CreateAdSessionException
     */
    override fun startSession(webView: WebView): AdSession {
        try {
            requireNotNull(mPartner) { "Partner is null" }
            requireNotNull(webView) { "WebView is null" }
            val ctx = AdSessionContext(mPartner, webView, null, null, null, AdSessionContextType.HTML)
            val config = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE)

            val session = AdSession.createAdSession(config, ctx)
            session.registerAdView(webView)
            // A new session replaces any stored one without finishing it.
            adSession = session
            // Events are created before start so that loadAd can be called as soon as startSession
            // returns.
            adEvents = AdEvents.createAdEvents(session)

            //start the session on webview
            session.start()
            return session
        } catch (e: Exception) {
            Log.e("OM SDK", "create Ad Session", e)
            throw OmException.CreateAdSessionException("OMSDK failed to create ad session.", e)
        }
    }

    override fun isActive() : Boolean{
        return OmSdkManager.instance.isInitialized
    }

    override fun activate(context: Context, partnerName: String, version: String) : Boolean {
        return try {
            // An empty partnerName or version throws here, is caught below, and makes activate
            // return false before the SDK is initialized.
            require(partnerName.isNotEmpty()) { "Name is null or empty" }
            require(version.isNotEmpty()) { "Version is null or empty" }

            mPartner = Partner(partnerName, version)
            OmSdkManager.initialize(context)
            // The result comes from the manager's own state after initialize, not from the call
            // itself.
            OmSdkManager.instance.isInitialized
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Notify OMID JS SDK that this ad has been loaded.
     * @throws OmException.LoadAdException
     */
    override fun loadAd() {
        // With no session started, or after finish, adEvents is null and the call does nothing.
        adEvents?.let {
            try {
                it.loaded()
            } catch (e: Exception) {
                throw OmException.LoadAdException("OMSDK failed to load ad.", e)
            }
        }
    }

    /**
     * Notify OMID JS SDK that this ad has impressed.
     * @throws OmException.ImpException
     */
    override fun recordImpression() {
        adEvents?.let {
            try {
                it.impressionOccurred()
            } catch (e: Exception) {
                throw OmException.ImpException("OMSDK failed imp.", e)
            }
        }
    }

    /**
     * Notify OMID JS SDK to remove tracking from the webView.
     * @throws OmException.FinishException
     */
    override fun finish() {
        try {
            adSession?.finish()
        } catch (e: Exception) {
            throw OmException.FinishException("OMSDK failed finish.", e)
        }
        finally {
            // Cleared in finally, so even a failed finish leaves no session behind. Later event
            // calls then do nothing until startSession runs again.
            adSession = null
            adEvents = null
        }
    }

    companion object
}
