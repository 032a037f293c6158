package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * Title asset of a native ad.
 */
internal data class Title(
    val text: String,
    val len: Int?,
    val ext: Ext? = null
) : Serializable {

    /**
     * Rakuten Ad title -> ext object...
     */
    data class Ext(
        val id: String?
    ) : Serializable
}
