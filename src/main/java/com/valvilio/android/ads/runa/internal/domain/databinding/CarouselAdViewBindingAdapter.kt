/*
 * Hands single values to a CarouselAdView through static functions, each forwarding its argument
 * to one carousel method. No state is kept here, so the functions share nothing but the view they
 * are given. Two of them take collections: adViews hands its whole array to one add call, while
 * adSpotIds calls addAdSpotId once per pair.
 */
package com.valvilio.android.ads.runa.internal.domain.databinding

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.CarouselAdView

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object CarouselAdViewBindingAdapter {

    @JvmStatic
    fun adsOverhangWidth(
        carouselAdView: CarouselAdView,
        startWidth: Int
    ) {
        carouselAdView.setOverhangWidth(startWidth)
    }

    @JvmStatic
    fun adsSeparatorWidth(
        carouselAdView: CarouselAdView,
        width: Int
    ) {
        carouselAdView.setAdsSeparatorWidth(width)
    }

    @JvmStatic
    fun indicatorEnabled(
        carouselAdView: CarouselAdView,
        enabled: Boolean
    ) {
        carouselAdView.setIndicatorEnabled(enabled)
    }

    @JvmStatic
    fun indicatorBackground(
        carouselAdView: CarouselAdView,
        resId: Int
    ) {
        carouselAdView.setIndicatorBackground(resId)
    }

    @JvmStatic
    fun nestedAdsSize(
        carouselAdView: CarouselAdView,
        size: AdSize
    ) {
        carouselAdView.setNestedAdsSize(size)
    }

    @JvmStatic
    fun nestedAdsCustomWidth(
        carouselAdView: CarouselAdView,
        width: Int
    ) {
        carouselAdView.setNestedAdsCustomWidth(width)
    }

    @JvmStatic
    fun nestedAdsCustomHeight(
        carouselAdView: CarouselAdView,
        height: Int
    ) {
        carouselAdView.setNestedAdsCustomHeight(height)
    }

    @JvmStatic
    fun adViews(
        carouselAdView: CarouselAdView,
        adViews: Array<AdView>
    ) {
        // The spread operator passes the array elements as separate vararg arguments, so an empty
        // array makes an add call with no views.
        carouselAdView.add(*adViews)
    }

    @JvmStatic
    fun carouselAdStateListener(
        carouselAdView: CarouselAdView,
        listener: CarouselAdStateListener
    ) {
        carouselAdView.setCarouselAdStateListener(listener)
    }

    @JvmStatic
    fun adSpotIds(
        carouselAdView: CarouselAdView,
        ids: Array<Pair<String, JSONObject>>
    ) {
        // Each pair gives the spot ID as first and its JSON object as second; this function clears
        // nothing before adding, and an empty array makes no calls.
        ids.forEach { carouselAdView.addAdSpotId(it.first, it.second) }
    }
}
