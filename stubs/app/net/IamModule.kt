// Stand-in for the in-app messaging SDK's entry point as the RMC SDK starts it: configure keeps the
// key, endpoint and tooltip flag it is given; no campaign is fetched.
package app.net

import android.content.Context

class IamModule private constructor() {
    var apiKey: String? = null
    var apiUrl: String? = null
    var enableTooltip: Boolean? = null

    object Setup {
        fun configure(context: Context, apiKey: String?, apiUrl: String?, enableTooltip: Boolean?) {
            instance.apiKey = apiKey
            instance.apiUrl = apiUrl
            instance.enableTooltip = enableTooltip
        }

        fun reset() {
            instance.apiKey = null
            instance.apiUrl = null
            instance.enableTooltip = null
        }
    }

    companion object {
        @JvmStatic
        val instance = IamModule()
    }
}
