package com.valvilio.tech.mobile.rmc.data.models

/**
 * Only meta may be null; its values are untyped Any, so readers must cast.
 */
data class Service(
    /**
     * Services name
     */
    val name: String,
    /**
     * Service description
     */
    val description: String,
    /**
     * Service's endpoint to be used
     */
    val endpoint: String,
    /**
     * Service's key to be used.
     */
    val apiKey: String,
    /**
     * Service meta
     */
    val meta: Map<String, Any>?
)
