// Stand-in for the in-app messaging SDK's event matcher: it keeps the app events it is given; no
// campaign is matched.
package com.valvilio.tech.mobile.inappmessaging.runtime.utils

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.BaseEvent

class EventMatchingUtil private constructor() {
    val events: MutableList<BaseEvent> = mutableListOf()

    fun matchAndStore(event: BaseEvent) {
        synchronized(events) { events.add(event) }
    }

    companion object {
        @JvmStatic
        val instance = EventMatchingUtil()
    }
}
