// Stand-in for the in-app messaging SDK's tooltip view: a plain container that keeps the tooltip's
// image, colour, position, target id name and click handler.
package com.valvilio.tech.mobile.inappmessaging.runtime.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.PositionType

class InAppMessagingTooltipView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    var imageUrl: String? = null
    var bgColor: String? = null
    var position: PositionType = PositionType.BOTTOM_CENTER
    var viewId: String? = null
    var clickListener: View.OnClickListener? = null
    /** The image loader to use; the shared one when null. */
    var picasso: Picasso? = null
}
