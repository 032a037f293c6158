// Stand-in for the in-app messaging SDK's display manager: removes a shown message from an
// activity, at once or after a delay in seconds.
package com.valvilio.tech.mobile.inappmessaging.runtime.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import jp.co.valvilio.health.android.R

class DisplayManager private constructor() {
    fun removeMessage(activity: Activity, delay: Int = 0, id: String? = null) {
        Handler(Looper.getMainLooper()).postDelayed({
            val views = listOfNotNull(
                activity.findViewById<View?>(R.id.in_app_message_base_view),
                activity.findViewById<View?>(R.id.in_app_message_tooltip_view)?.takeIf { id == null || it.tag == id },
            )
            for (view in views) (view.parent as? ViewGroup)?.removeView(view)
        }, delay * 1000L)
    }

    companion object {
        private val INSTANCE = DisplayManager()

        @JvmStatic
        fun instance(): DisplayManager = INSTANCE
    }
}
