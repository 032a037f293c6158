/*
 * Reads the app's manifest metadata and an optional string-array resource, then publishes a shared
 * AppContextHolder and an AnalyticsProvider instance and passes four metadata booleans to that
 * instance's setters. The order of steps matters: the disabled-events list is filled before
 * DefaultAnalyticsProvider is constructed, and the instance is assigned before the setters reach
 * it through AnalyticsProvider.instance. The query, getType, insert, delete and update overrides
 * return null or 0, so the provider exposes no data.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import analytics.AnalyticsLogger
import analytics.AnalyticsProvider
import analytics.DefaultAnalyticsProvider
import analytics.PackageInfoUtil
import identity.AppContextHolder

/**
 * Initializes analytics without the client doing anything. A ContentProvider is created before
 * Application#onCreate is called, so the client does not need to set anything up manually.
 */
class AnalyticsInitContentProvider : ContentProvider() {

    /**
     * Its enabled flag is set from the same metadata key as the static AnalyticsLogger.enabled2
     * flag, so both follow one setting.
     */
    private val logger = AnalyticsLogger()

    override fun onCreate(): Boolean {
        // With a null context nothing is set up, AnalyticsProvider.instance is left unassigned,
        // and only a warning is logged.
        context?.let {
            val bundle = PackageInfoUtil.getAppInfo(it).metaData
            AnalyticsLogger.enabled2 =
                bundle.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
            logger.enabled = bundle.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)

            AppContextHolder.instance = AppContextHolder(it)

            // getIdentifier returns 0 when the app defines no such array, and in that case the
            // existing disabledEvents contents are left untouched.
            val eventsDisabledResId =
                it.resources.getIdentifier("RATDisabledEventsList", "array", it.packageName)
            if (eventsDisabledResId != 0) {
                val disabledEventsList =
                    it.resources.getStringArray(eventsDisabledResId).asList()
                // Clearing before adding replaces the list rather than appending to it, so a
                // repeated onCreate cannot leave duplicate entries.
                DefaultAnalyticsProvider.disabledEvents.apply {
                    clear()
                    addAll(disabledEventsList)
                }
            }

            // The second argument is true only when this app's package name equals that exact test
            // package name.
            AnalyticsProvider.instance = DefaultAnalyticsProvider(
                it,
                it.packageName == "com.valvilio.tech.mobile.analytics.rat.test"
            )
            logger.debug("Initialized")

            AnalyticsProvider.instance?.setOptedOut(
                bundle.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true)
            )
            AnalyticsProvider.instance?.setShouldTrack(
                bundle.getBoolean("com.valvilio.tech.mobile.analytics.EnablePageViewTracking", true)
            )
            AnalyticsProvider.instance?.setPushEnabled(
                bundle.getBoolean("com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally", true)
            )
            AnalyticsProvider.instance?.setDebugMode(
                bundle.getBoolean("com.valvilio.tech.mobile.analytics.EnableWebTracking", false)
            )

        } ?: logger.warn("Could not initialize: no app context found!")

        return false
    }

    /**
     * None of these operations is backed by data; every one returns null or 0.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? = null

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int =
        0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int =
        0
}
