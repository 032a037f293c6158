// Stand-in for the ads SDK's carousel of ad views, which no registry serves: an empty view whose
// ads never load, so show() tells the listener of one failure per ad spot and nothing is shown.
package com.valvilio.android.ads.runa

import android.content.Context
import android.widget.FrameLayout
import org.json.JSONObject

class CarouselAdView(context: Context) : FrameLayout(context) {
    private val adSpotIds = mutableListOf<String>()
    private var listener: CarouselAdStateListener? = null

    fun addAdSpotId(id: String) {
        adSpotIds += id
    }

    fun addAdSpotId(id: String, json: JSONObject) {
        adSpotIds += id
    }

    fun clearAdSpotIds() {
        adSpotIds.clear()
    }

    fun add(vararg adViews: AdView) {}

    fun clearAdViews() {}

    fun setCarouselAdStateListener(listener: CarouselAdStateListener?) {
        this.listener = listener
    }

    fun setNestedAdsSize(size: AdSize) {}

    fun setNestedAdsCustomWidth(width: Int) {}

    fun setNestedAdsCustomHeight(height: Int) {}

    fun setOverhangWidth(width: Int) {}

    fun setAdsSeparatorWidth(width: Int) {}

    fun setIndicatorEnabled(enabled: Boolean) {}

    fun setIndicatorBackground(resId: Int) {}

    fun putProperty(key: String, value: String) {}

    fun putProperty(key: String, value: JSONObject) {}

    fun show() {
        repeat(adSpotIds.size) { listener?.onLoadFailure(null, ErrorState.NO_AD) }
    }
}
