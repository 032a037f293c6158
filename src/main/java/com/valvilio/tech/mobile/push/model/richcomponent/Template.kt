package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Rich push template parsed by Gson from the "_rich_template" JSON of a push message: the
 * collapsed (banner) and expanded (extended) notification layouts.
 */
data class Template(
    val banner: Banner? = null,
    val extended: Extended? = null
)
