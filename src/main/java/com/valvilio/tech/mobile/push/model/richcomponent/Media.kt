package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Image or audio component of a rich push template. type is "image" or "audio"; source values
 * are a drawable/raw name, a local path or a url.
 */
data class Media(
    val type: String? = null,
    val source: String? = null,
    val sourceDarkMode: String? = null,
    val placeholder: String? = null,
    val preload: Boolean = false,
    val background: String? = null,
    val backgroundDarkMode: String? = null,
    val alternativeTextContent: String? = null,
    val alternativeTextSize: String? = null,
    val alternativeTextColor: String? = null,
    val alternativeTextColorDarkMode: String? = null,
    val action: Action? = null
)
