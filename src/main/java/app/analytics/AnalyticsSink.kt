package app.analytics

import android.os.Bundle

/** Takes analytics events, each given as its parameter bundle. */
interface AnalyticsSink {
    fun logEvent(parameters: Bundle)
}
