package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Action button of an extended rich push layout; style is "dark", "light" or none.
 */
data class Button(
    val isVisible: Boolean = false,
    val label: String? = null,
    val style: String? = null,
    val color: String? = null,
    val action: Action? = null
)
