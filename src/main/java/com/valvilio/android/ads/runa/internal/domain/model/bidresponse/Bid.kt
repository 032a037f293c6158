package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * One bid object of a seatbid in the ad response.
 */
internal class Bid : Serializable
