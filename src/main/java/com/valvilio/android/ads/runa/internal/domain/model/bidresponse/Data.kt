package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

/**
 * Data asset object of a native ad response.
 */
class Data {

    /**
     * Data asset types of the OpenRTB native spec; an unknown id gives null.
     */
    enum class Type(val id: Int) {
        SPONSORED(1),
        DESC(2),
        RATING(3),
        LIKES(4),
        DOWNLOADS(5),
        PRICE(6),
        SALEPRICE(7),
        PHONE(8),
        ADDRESS(9),
        DESC2(10),
        DISPLAYURL(11),
        CTATEXT(12);

        companion object {
            @JvmStatic
            fun fromId(id: Int): Type? = values().firstOrNull { it.id == id }
        }
    }
}
