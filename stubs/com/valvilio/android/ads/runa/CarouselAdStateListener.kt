// Stand-in for the ads SDK's carousel listener, which no registry serves.
package com.valvilio.android.ads.runa

import android.view.View

open class CarouselAdStateListener {
    open fun onLoadSuccess(view: View?) {}

    open fun onLoadFailure(view: View?, errorState: ErrorState) {}
}
