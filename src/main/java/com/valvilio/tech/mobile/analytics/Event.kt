package com.valvilio.tech.mobile.analytics

import analytics.AnalyticsProvider
import java.io.Serializable

/**
 * Represents an analytical event that client wants to track.
 *  - [name] is a required string.
 *  - [parameters] is an optional map, default value is empty.
 */
class Event(
    val name: String,
    parameters: Map<String, Any>?
) : Serializable {

    /**
     * Set once when the event is constructed, in epoch milliseconds, not when track() is called.
     */
    val time = System.currentTimeMillis()
    val parameters = parameters ?: HashMap()

    /**
     * To analytically track the [Event]'s occurrence. No value will be returned.
     */
    fun track() {
        // Does nothing while no provider instance has been set.
        AnalyticsProvider.instance?.trackEvent(this)
    }

    companion object {
        private const val serialVersionUID: Long = -7806440382743754631L
    }
}
