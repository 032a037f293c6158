// Stand-in for the ads SDK's content genre, which no registry serves: the targeting value put
// into an ad view's properties.
package com.valvilio.android.ads.runa.extension

import org.json.JSONObject

interface ContentGenre {
    fun get(): JSONObject
}
