package analytics

import identity.AppContextHolder

/**
 * Touching [provider] loads this object, whose initializer sets up the default analytics provider
 * when none is set yet and the application context is known.
 */
object EventFilter2 {
    init {
        if (AnalyticsProvider.instance == null) {
            AppContextHolder.instance?.let {
                AnalyticsProvider.instance = DefaultAnalyticsProvider(it.context, false)
            }
        }
    }

    val provider: AnalyticsProvider?
        get() = AnalyticsProvider.instance
}
