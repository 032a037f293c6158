// Stand-in for the ads SDK's ad session, which no registry serves.
package com.valvilio.android.ads.runa

interface RunaAdSession {
    fun bind(adView: AdView)
}
