package app.analytics

import android.os.Bundle
import android.util.Log
import app.health.model.MealSummaryItem
import app.viewdata.MealSummaryItemViewDataModel
import com.google.android.gms.internal.measurement.ie_2
import com.google.android.gms.internal.measurement.je_2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.analytics3.f1_2

object CrashlyticsAnalytics : AnalyticsSink, Authenticator, f1_2<Any?> {

    /**
     * Missing values read as zero progress with an empty date.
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

    /**
     * Returning null makes OkHttp give up on the challenge and hand the 401/407 response back to
     * the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? = null

    /**
     * The event is dropped. At most, a debug line is logged.
     */
    override fun logEvent(parameters: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun zza(): Any? = (ie_2.b.a.zza() as je_2).zza()

}
