/*
 * Drops analytics events, declines every OkHttp auth challenge by returning null, and hosts static
 * mappers from meal summaries to view data; it keeps no state.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.health.model.MealSummaryItem
import app.viewdata.MealSummaryItemViewDataModel
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

object CrashlyticsAnalytics : AnalyticsSink, Authenticator {

    /**
     * Null current and target values become 0.0, and a null date becomes an empty string.
     */
    @JvmStatic
    fun MealSummaryItem.toModel() = MealSummaryItemViewDataModel(
        current = current ?: 0.0,
        target = target ?: 0.0,
        date = date ?: ""
    )

    @JvmStatic
    fun MealSummaryItem.toModelWithType(type: String) = MealSummaryItemViewDataModel(
        current = current ?: 0.0,
        target = target ?: 0.0,
        date = date ?: "",
        type = type
    )

    override fun authenticate(route: Route?, response: Response): Request? = null

    /**
     * The parameters are discarded, and a debug note is logged only when the FirebaseCrashlytics
     * tag allows DEBUG.
     */
    override fun logEvent(parameters: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

}
