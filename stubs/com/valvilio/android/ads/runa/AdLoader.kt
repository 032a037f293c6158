// Stand-in for the ads SDK's ad loader, which no registry serves: it loads nothing, so the
// builder keeps nothing it is given.
package com.valvilio.android.ads.runa

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

class AdLoader private constructor() {
    class Builder(context: Context) {
        fun add(vararg adViews: AdView) {}

        fun with(listener: AdLoaderStateListener) {}

        fun putProperty(key: String, value: String) {}

        fun putProperty(key: String, value: Bundle) {}

        fun putProperty(key: String, value: JSONObject) {}

        fun putProperty(key: String, value: Int) {}

        fun putProperty(key: String, value: Long) {}

        fun putProperty(key: String, value: Double) {}

        fun build(): AdLoader = AdLoader()
    }
}
