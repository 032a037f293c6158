// Stand-in for the ads SDK's config keys, which no registry serves: the names under which view
// settings are put into an ad view's properties.
package com.valvilio.android.ads.runa.key

object Config {
    object HardwareAcceleration { const val key = "hardware_acceleration" }
}
