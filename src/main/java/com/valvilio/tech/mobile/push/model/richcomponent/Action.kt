package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Click action of a media or button component; type is "no_action", "link", "launch_app",
 * "callback" or "open_count", uri is the link target.
 */
data class Action(
    val type: String? = null,
    val uri: String? = null
)
