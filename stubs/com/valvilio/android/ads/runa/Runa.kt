// Stand-in for the ads SDK's entry point, which no registry serves: there is nothing to set up.
package com.valvilio.android.ads.runa

import android.content.Context

object Runa {
    fun init(context: Context) {}

    fun setDebug(debug: Boolean) {}
}
