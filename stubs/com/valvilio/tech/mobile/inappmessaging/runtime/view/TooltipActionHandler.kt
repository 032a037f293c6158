// Stand-in for the in-app messaging SDK's tooltip click handler: a tap records a content-click
// impression for the campaign and takes the tooltip off the screen.
package com.valvilio.tech.mobile.inappmessaging.runtime.view

import android.view.View
import android.view.ViewGroup
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.ImpressionType
import com.valvilio.tech.mobile.inappmessaging.runtime.data.requests.Impression
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import com.valvilio.tech.mobile.inappmessaging.runtime.manager.ImpressionTracker

class TooltipActionHandler(val message: Message) : View.OnClickListener {
    override fun onClick(view: View) {
        ImpressionTracker.sendImpressionEvent(
            message.campaignId, listOf(Impression(ImpressionType.CLICK_CONTENT, System.currentTimeMillis()))
        )
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
