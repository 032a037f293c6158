package com.valvilio.tech.mobile.analytics

import android.content.Context
import analytics.EventFilter
import analytics.EventFilterFactory
import analytics.HttpClient
import analytics.InstallEventTracker
import analytics.PackageInfoUtil
import util.EndpointStore

/**
 * Creates a [InstallEventTracker] instance for trackings related to the SDK.
 */
class SdkTrackerFactory : EventFilterFactory {
    override fun createFilter(context: Context): EventFilter {
        // An absent or empty RATEndpoint falls back to the default URL.
        val metaData = PackageInfoUtil.getAppInfo(context).metaData
        // Override with optional endpoint.
        val endpoint = metaData.getString(
            "com.valvilio.tech.mobile.analytics.RATEndpoint",
            ""
        ).ifEmpty {
            "https://rat.example/"
        }
        // Store the endpoint in use under this component's name.
        EndpointStore.storeParam(
            context,
            "${context.packageName}.sdk.endpoint", "default_endpoint", endpoint
        )

        // Uses the same -1 and false arguments as the RAT tracker's client.
        val httpClient = HttpClient(endpoint, -1, false)
        // The tracker and its client share one endpoint string.
        return InstallEventTracker(context, httpClient, endpoint)
    }
}
