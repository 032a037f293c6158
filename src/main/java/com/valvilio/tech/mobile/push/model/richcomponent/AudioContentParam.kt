/*
 * Bundles nullable notification settings, a URL, banner and extended content, and message data
 * with a required timestamp.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Only timestamp is non-null, so callers must handle every other field being absent.
 */
internal data class AudioContentParam(
    val notificationId: Int?,
    val iconId: Int?,
    val colorId: Int?,
    val channelId: String?,
    val url: String?,
    val banner: Banner?,
    val extended: Extended?,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
