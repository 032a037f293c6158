/*
 * Hands single values to an AdView through static functions, each passing its argument straight to
 * one AdView setter or, for the session, binding the view into it; no state is kept here.
 */
package com.valvilio.android.ads.runa.internal.domain.databinding

import android.os.Bundle

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.RunaAdSession

import kotlin.jvm.JvmStatic

object AdViewBindingAdapter {

    @JvmStatic
    fun adSize(
        adView: AdView,
        adSize: AdSize
    ) {
        adView.setAdViewSize(adSize)
    }

    @JvmStatic
    fun adStateListener(
        adView: AdView,
        listener: AdStateListener?
    ) {
        adView.setAdStateListener(listener)
    }

    @JvmStatic
    fun property(
        adView: AdView,
        property: Bundle
    ) {
        adView.setProperty(property)
    }

    @JvmStatic
    fun adSession(
        adView: AdView,
        adSession: RunaAdSession?
    ) {
        // With a null session nothing is called, so the view stays unbound instead of throwing.
        adSession?.bind(adView)
    }
}
