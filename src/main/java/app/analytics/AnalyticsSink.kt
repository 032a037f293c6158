package app.analytics

import android.os.Bundle

/**
 * Receives analytics events as parameter bundles.
 */
interface AnalyticsSink {
    fun logEvent(parameters: Bundle)
}
