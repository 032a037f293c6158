package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

/**
 * Image asset object of a native ad response.
 */
class Img {

    /**
     * Image asset types of the OpenRTB native spec; an unknown id gives null.
     */
    enum class Type(val id: Int) {
        ICON(1),
        LOGO(2),
        MAIN(3);

        companion object {
            @JvmStatic
            fun fromId(id: Int): Type? = values().firstOrNull { it.id == id }
        }
    }
}
