// Stand-in for the ads SDK's ad-view listener, which no registry serves.
package com.valvilio.android.ads.runa

import android.view.View

open class AdStateListener {
    open fun onLoadSuccess(view: View) {}
}
