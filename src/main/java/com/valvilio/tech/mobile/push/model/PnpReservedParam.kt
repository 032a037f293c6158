package com.valvilio.tech.mobile.push.model

/** The "_pnp_reserved" JSON of a push message, parsed by Gson. */
data class PnpReservedParam(
    val requestId: String? = null,
    val pushType: String? = null,
    val uninstallTrackingPush: Int? = null
)
