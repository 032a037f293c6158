package com.valvilio.android.ads.runa.om.model

import java.net.URL

/**
 * What a native ad's OM measurement needs: the verification vendor's key, script URL and
 * parameters, and the URL of the OM SDK JS script.
 */
internal data class OmNativeParameter(
    val vendorKey: String?,
    val vendorUrl: URL?,
    val vendorParameter: String?,
    val scriptUrl: URL
)
