// Stand-in for the in-app messaging SDK's tooltip layout listener: once the tooltip's image has a
// size, it stops listening and lays the tooltip out again; it places nothing.
package com.valvilio.tech.mobile.inappmessaging.runtime.view

import android.view.ViewTreeObserver
import android.widget.ImageView

class TooltipLayoutListener(
    private val imageView: ImageView,
    private val tooltipView: InAppMessagingTooltipView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (imageView.width > 0 && imageView.height > 0) {
            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            tooltipView.requestLayout()
        }
    }
}
