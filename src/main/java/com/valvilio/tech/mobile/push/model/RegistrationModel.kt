/*
 * Serializable registration payload with access token, client credentials, user, device token and
 * optional options.
 */
package com.valvilio.tech.mobile.push.model

import java.io.Serializable

data class RegistrationModel(
    val accessToken: String,
    val pnpClientIdentifier: String,
    val pnpClientSecret: String,
    val userIdentifier: String?,
    val deviceToken: String,
    val options: Map<String, Any>?
) : Serializable {
    companion object
}
