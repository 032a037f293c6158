// Stand-in for the KARTE SDK's in-app messaging module: it keeps its config and context and shows
// no messages; isForcedOptOut is the SDK-wide forced opt-out flag.
package karte

import app.base.KarteConfig

class KarteInAppMessaging(val config: KarteConfig, val karteContext: KarteContext) {
    companion object {
        @JvmStatic
        var isForcedOptOut: Boolean = false
    }
}
