package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

/**
 * Event tracker object of a native ad response.
 */
class EventTracker {

    /**
     * Event types of the OpenRTB native event trackers; an unknown id gives null.
     */
    enum class Type(val id: Int) {
        IMPRESSION(1),
        VIEWABLE_MRC50(2),
        VIEWABLE_MRC100(3),
        VIEWABLE_VIDEO50(4);

        companion object {
            @JvmStatic
            fun fromId(id: Int): Type? = values().firstOrNull { it.id == id }
        }
    }
}
