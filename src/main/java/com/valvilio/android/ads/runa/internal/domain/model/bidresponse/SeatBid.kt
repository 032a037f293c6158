package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Rakuten Ad seatbid object...
 *
 * Wraps the bid objects offered by one bidder seat, identified by the seat attribute.
 */
internal class SeatBid(
    @SerializedName("bid") private val _bid: Array<Bid>?,
    @SerializedName("seat") private val _seat: String?,
    val group: Int?,
    val ext: SeatBid.Ext?
) : Serializable {

    /**
     * Rakuten Ad seatbid -> ext object...
     */
    data class Ext(
        val id: String?
    ) : Serializable

    /**
     * [Bid]
     */
    val bid: Array<Bid>
        get() = _bid ?: emptyArray()
    /**
     * [String] seat
     */
    val seat: String
        get() = _seat ?: String()
}
