/*
 * Builds a native-ad measurement session from vendor parameters. The constructor checks the
 * parameters, downloads the measurement script while blocking the calling thread, prepares a fixed
 * session context and configuration, and then initializes the SDK manager. Callers then drive the
 * session through the interface methods. Session and events are lateinit fields, so
 * createAdSession must run before start, register or finish, and createAdEvents must run before
 * loadedAd or impressionOccurred. If that order is broken, an UninitializedPropertyAccessException
 * is thrown.
 */
package com.valvilio.android.ads.runa.om

import ac.AdEvents
import ac.AdSession
import ac.AdSessionConfiguration
import ac.AdSessionContext
import ac.AdSessionContextType
import ac.CreativeType
import ac.ImpressionType
import ac.Owner
import ac.Partner
import ac.VerificationScriptResource

import android.content.Context
import android.view.View

import ac.OmSdkManager

import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient
import com.valvilio.android.ads.runa.om.infrastructure.ScriptDownloader
import com.valvilio.android.ads.runa.om.model.OmNativeParameter

import kotlinx.coroutines.runBlocking

/**
 * OM SDK client for native ads, verified by the vendor given in the parameters.
 */

internal class OpenMeasurementNativeClient(context: Context,  params: OmNativeParameter) : IOmNativeClient {

    private val _partner: Partner
    private val _verificationScriptResources: ArrayList<VerificationScriptResource>
    private val _adSessionContext: AdSessionContext
    private val _adSessionConfiguration: AdSessionConfiguration
    /**
     * Assigned only by createAdSession; createAdEvents, start, register and finish all read it.
     */
    private lateinit var _adSession: AdSession
    private lateinit var _adEvents: AdEvents

    init {
        val partnerName = "ExampleAds"
        val version = "1.4.0"

        _verificationScriptResources = arrayListOf()

        require(!partnerName.isNullOrEmpty()) { "Name is null or empty" }
        require(!version.isNullOrEmpty()) { "Version is null or empty" }
        _partner = Partner(partnerName, version)

        // Any missing vendor value throws IllegalArgumentException from the constructor, so every
        // built client carries exactly one verification resource.
        require(!params.vendorKey.isNullOrEmpty()) { "VendorKey is null or empty" }
        requireNotNull(params.vendorUrl) { "ResourceURL is null" }
        require(!params.vendorParameter.isNullOrEmpty()) { "VerificationParameters is null or empty" }

        _verificationScriptResources.add(
            VerificationScriptResource(params.vendorKey, params.vendorUrl, params.vendorParameter)
        )

        // Blocks until the OM SDK JS script has been downloaded.
        val omSDKJSScript = runBlocking { ScriptDownloader.fetchScript(params.scriptUrl) }

        requireNotNull(_partner) { "Partner is null" }

        // fetchScript returns null on a non-200 response or any error, so a failed download
        // surfaces here as an IllegalArgumentException and no client is created.
        requireNotNull(omSDKJSScript) { "OM SDK JS script content is null" }

        // Native context built from the partner, the downloaded script text and the vendor
        // resource, with no web view.
        _adSessionContext = AdSessionContext(_partner, null, omSDKJSScript, _verificationScriptResources, "", AdSessionContextType.NATIVE)

        // Fixed configuration; only the context above depends on the parameters.
        _adSessionConfiguration =
            AdSessionConfiguration.createAdSessionConfiguration(CreativeType.NATIVE_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE)

        // Runs last, after every check has passed, so a rejected parameter set never reaches SDK
        // initialization through this constructor.
        OmSdkManager.initialize(context)
    }

    override fun createAdSession() {
        _adSession = AdSession.createAdSession(_adSessionConfiguration, _adSessionContext)
    }

    override fun createAdEvents() {
        // Needs _adSession already set; the event sender it builds is what loadedAd and
        // impressionOccurred use.
        _adEvents = AdEvents.createAdEvents(_adSession)
    }

    override fun start() {
        _adSession.start()
    }

    override fun loadedAd() {
        _adEvents.loaded()
    }

    override fun register(view: View) {
        _adSession.registerAdView(view)
        // The view is registered with the session and also handed to the shared OmViewRegistrar
        // instance.
        OmViewRegistrar.instance.register(view)
    }

    override fun finish() {
        _adSession.finish()
    }

    override fun impressionOccurred() {
        _adEvents.impressionOccurred()
    }
}
