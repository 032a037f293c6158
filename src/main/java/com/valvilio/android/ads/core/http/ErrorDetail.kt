package com.valvilio.android.ads.core.http

/**
 * @suppress
 */
data class ErrorDetail(val debugDescription: String? = null, val reason: Throwable? = null, val httpStatusCode: Int? = null, val message : String? = null)
