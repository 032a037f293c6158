// Stand-in for the ads SDK's ad view, which no registry serves: an empty view whose ad never
// loads, so its listener is never told of a success and nothing is shown.
package com.valvilio.android.ads.runa

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.valvilio.android.ads.runa.key.AdSpotBranch
import org.json.JSONObject

class AdView(context: Context) : FrameLayout(context) {
    val adSpotId: String?
        get() = spotId
    var adSpotBranchId: AdSpotBranch? = null
    val property: Bundle = Bundle()
    private var spotId: String? = null

    fun setAdSpotId(id: String) {
        spotId = id
    }

    fun setAdSpotCode(code: String) {}

    fun setAdViewSize(adSize: AdSize) {}

    fun setAdStateListener(listener: AdStateListener?) {}

    fun setProperty(property: Bundle) {
        this.property.putAll(property)
    }

    fun putProperty(key: String, value: String): AdView = apply { property.putString(key, value) }

    fun putProperty(key: String, value: JSONObject): AdView = apply { property.putString(key, value.toString()) }

    fun putProperty(key: String, value: Boolean): AdView = apply { property.putBoolean(key, value) }

    fun putProperty(key: String, value: Long): AdView = apply { property.putLong(key, value) }

    fun show() {}
}
