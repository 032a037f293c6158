package com.valvilio.tech.mobile.rmc.data.models

/**
 * This module used for RMC data services connection.
 */
internal data class ConfigResponse (
    /**
     * Application id of the project
     */
    val appId: String,
    /**
     * Platform -> Android or iOS
     */
    val platform: String,
    /**
     * Configuration description for ease of comprehension
     */
    val description: String,
    /**
     * Timestamp expiry of configuration
     */
    val expiry: Long?,
    /**
     * List of services
     */
    val services: List<Service>
)
