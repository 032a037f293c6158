// Stand-in for the in-app messaging SDK's message views: a plain container that keeps the message
// it shows and draws nothing of it.
package com.valvilio.tech.mobile.inappmessaging.runtime.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message

open class InAppMessageBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var message: Message? = null
}

class InAppMessageSlideUpView(context: Context, attrs: AttributeSet?) : InAppMessageBaseView(context, attrs)

class InAppMessageFullScreenView(context: Context, attrs: AttributeSet?) : InAppMessageBaseView(context, attrs)

class InAppMessageModalView(context: Context, attrs: AttributeSet?) : InAppMessageBaseView(context, attrs)
