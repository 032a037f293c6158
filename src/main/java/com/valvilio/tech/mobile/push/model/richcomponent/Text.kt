package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Text component of a rich push template; size is a name ("xsmall".."xlarge"), style is
 * "bold", "italic" or "bold|italic", colours are "#RRGGBB" or "#RRGGBBAA".
 */
data class Text(
    val content: String? = null,
    val style: String? = null,
    val size: String? = null,
    val color: String? = null,
    val colorDarkMode: String? = null,
    val background: String? = null,
    val backgroundDarkMode: String? = null
)
