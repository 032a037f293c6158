// Stand-in for the in-app messaging SDK's impression reporter: impressions are kept per campaign
// and go to the device log; nothing is sent.
package com.valvilio.tech.mobile.inappmessaging.runtime.manager

import android.util.Log
import com.valvilio.tech.mobile.inappmessaging.runtime.data.requests.Impression

object ImpressionTracker {
    val impressions: MutableMap<String, MutableList<Impression>> = mutableMapOf()

    @JvmStatic
    fun sendImpressionEvent(campaignId: String, impressionList: List<Impression>) {
        synchronized(impressions) { impressions.getOrPut(campaignId) { mutableListOf() }.addAll(impressionList) }
        Log.d("IAM_ImpressionTracker", "impressions for $campaignId: $impressionList")
    }
}
