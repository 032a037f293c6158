/*
 * Builds a RatTracker from the app's manifest metadata and an optional JSON asset. The endpoint
 * falls back to a default and is saved through EndpointStore. The main account and app IDs are
 * validated, then merged with deduplicated extra accounts from the asset, and the tracker is given
 * a dispatcher with a persistent queue, a thread pool and an HTTP client. validateIds logs a
 * warning for bad IDs and throws only in debuggable builds. Manifest hides the API-level
 * difference in reading metadata, and RatAccount equality decides which duplicate accounts
 * survive.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import analytics.EventDispatcher
import analytics.EventFilter
import analytics.EventFilterFactory
import analytics.EventPayloadQueue
import analytics.HttpClient
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import util.EndpointStore
import analytics.AnalyticsLogger
import rat.RatTracker
import java.util.concurrent.Executors

/**
 * Creates a [RatTracker] instance configured from the app's manifest metadata.
 */
class RatTrackerFactory : EventFilterFactory {

    /**
     * The debug flag read in createFilter enables this logger, and validateIds warns through it.
     */
    private val logger = AnalyticsLogger()

    override fun createFilter(context: Context): EventFilter {
        val metaData = Manifest(context).metaData
        // The static flag and this logger's flag come from one key, and sStackDepth is set before
        // validateIds can log anything.
        AnalyticsLogger.enabled2 = metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.enabled = metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.sStackDepth = 6

        /**
         * Fetch the configured endpoint from the manifest metadata.
         * A default endpoint will be used if it is empty/unavailable.
         */
        val endpoint = metaData.getString(
            "com.valvilio.tech.mobile.analytics.RATEndpoint",
            ""
        ).ifEmpty {
            "https://rat.example/"
        }
        /**
         * Store the endpoint in use under this component's name.
         */
        EndpointStore.storeParam(
            context,
            "${context.packageName}.rat.endpoint", "default_endpoint", endpoint
        )

        /**
         * This [mainConfiguration] contains the primary RAT Account Id and App Id.
         * The [dupConfigurations] contains a list of RAT Account Id and App Id duplicated
         * as set by the client in the `rakuten-analytics.json` file in the `asset` folder.
         */
        val ratAccountId = metaData.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0)
        // A missing ID defaults to 0, which validateIds treats as invalid.
        val ratApplicationId = metaData.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0)
        // In a debuggable build a zero or negative main ID throws IllegalStateException here,
        // before the asset is read. In other builds only a warning is logged and the tracker is
        // still built.
        validateIds(context, ratAccountId, ratApplicationId, "Requirements")
        val mainConfiguration =
            RatAccount(ratAccountId, ratApplicationId)
        val dupConfigurations: List<RatAccount> = try {
            val rawJsonData = context.assets.open("rakuten-analytics.json")
                .bufferedReader().use { it.readText() }
            // Gson returns null for empty content, so an empty asset falls back to a config with
            // no duplicate accounts.
            val ratAnalyticsConfig: RatAnalyticsConfig =
                Gson().fromJson<RatAnalyticsConfig>(rawJsonData, object : TypeToken<RatAnalyticsConfig>() {}.type)
                    ?: RatAnalyticsConfig()

            // remove duplicate accounts and the main account if included
            ratAnalyticsConfig.ratDuplicateAccounts.toSet().filter { ratAccount ->
                validateIds(
                    context,
                    ratAccount.accountId,
                    ratAccount.applicationId,
                    "Duplicate events across multiple RAT Accounts"
                )
                // toSet keeps only the first of any entries with equal IDs; for example, two (5,
                // 2) entries with different event lists become one. validateIds then runs on each
                // remaining entry, and any entry equal to the main account is dropped.
                ratAccount != mainConfiguration
            }.toMutableList()
        } catch (e: Exception) {
            // Malformed JSON is rethrown as IllegalArgumentException. An IllegalStateException
            // from validateIds propagates unchanged. Any other failure, such as a missing asset,
            // yields an empty list.
            when (e) {
                is JsonParseException -> throw IllegalArgumentException(
                    "Malformed JSON element.\n" +
                            "See the required JSON format in `Duplicate events across multiple " +
                            "RAT Accounts` section in https://docs.example/android-analytics/",
                    e
                )
                is IllegalStateException -> throw e
                else -> mutableListOf()
            }
        }

        val ratConfig = RatTracker.RatConfig(
            endpoint,
            mainConfiguration,
            dupConfigurations
        )
        // The dispatcher combines a queue named "database_analytics", a fixed pool of ten threads
        // and an HTTP client built from ratConfig.url.
        val ratTracker = RatTracker(
            context,
            ratConfig,
            EventDispatcher(
                EventPayloadQueue(context, "database_analytics"),
                Executors.newFixedThreadPool(10),
                HttpClient(ratConfig.url, -1, false),
                context
            )
        )

        val rat = ratTracker
        // The advertising ID is included unless the metadata sets false; network details are
        // excluded unless it sets true.
        rat.includeAdvertisingId = metaData.getBoolean("com.valvilio.tech.mobile.analytics.TrackAdvertisingId", true)
        rat.includeNetworkDetails = metaData.getBoolean("com.valvilio.tech.mobile.analytics.TrackMnoParams", false)

        return rat
    }

    /**
     * Reads the application metadata Bundle once, at construction.
     */
    class Manifest(context: Context) {
        @Suppress("DEPRECATION")
        val metaData: Bundle = context.packageManager.run {
            val packageName = context.packageName
            // API 33 and higher use the ApplicationInfoFlags overload, while older levels use the
            // deprecated int-flag overload, which is why the deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val info =
                    getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(128))
                info.metaData
            } else {
                getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            }
        }
    }

    private fun validateIds(
        context: Context,
        ratAccountId: Int,
        ratApplicationId: Int,
        errorSection: String
    ) {
        // Whether a bad ID throws or only warns depends on the manifest's debuggable flag.
        val isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val ratAccountIdError = "Invalid, non-positive RAT account ID value $ratAccountId " +
                "\uD83D\uDE22\nSee $errorSection section in https://docs.example/android-analytics/"
        if (ratAccountId <= 0) {
            logger.warn(ratAccountIdError)
            if (isDebuggable) {
                throw (IllegalStateException(ratAccountIdError))
            }
        }
        val ratAppIdError = "Invalid, non-positive RAT application ID value $ratApplicationId " +
                "\uD83D\uDE22\nSee $errorSection section in  https://docs.example/android-analytics/"
        if (ratApplicationId <= 0) {
            logger.warn(ratAppIdError)
            if (isDebuggable) {
                throw (IllegalStateException(ratAppIdError))
            }
        }
    }

    /**
     * A JSON object without ratDuplicateAccounts deserializes to an empty list.
     */
    data class RatAnalyticsConfig(
        @SerializedName("ratDuplicateAccounts")
        val ratDuplicateAccounts: List<RatAccount> = listOf()
    )

    data class RatAccount(
        @SerializedName("ratAccountIdentifier")
        val accountId: Int,
        @SerializedName("ratAppIdentifier")
        val applicationId: Int,
        @SerializedName("ratNonDuplicatedEventsList")
        val nonDuplicatedEvents: Set<String> = mutableSetOf()
    ) {

        // Accounts are compared by their IDs only.
        override fun equals(other: Any?): Boolean =
            other is RatAccount && accountId == other.accountId && applicationId == other.applicationId

        /**
         * Account 5 with app 2 hashes to 5 * 31 + 2 = 157. The hash uses only the two IDs,
         * matching equals.
         */
        override fun hashCode(): Int = accountId * 31 + applicationId
    }
}
