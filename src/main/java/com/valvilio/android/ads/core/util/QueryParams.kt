package com.valvilio.android.ads.core.util

import java.net.URLEncoder

/**
 * Builds the query string for [url] from these parameters: starts with "?" unless [url] already
 * has a query, then "&"; names and values are URL-encoded as UTF-8. Empty map gives "".
 */
fun Map<String, String>.toUrlQueryParams(url: String): StringBuilder {
    val query = StringBuilder()
    for ((name, value) in this) {
        query.append(if (query.isEmpty() && !url.contains('?')) '?' else '&')
        query.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"))
    }
    return query
}
