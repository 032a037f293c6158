// Stand-in for the ads SDK's custom targeting, which no registry serves: the targeting value put
// into an ad view's properties.
package com.valvilio.android.ads.runa.extension

import org.json.JSONObject

interface CustomTargeting {
    fun get(): JSONObject
}
