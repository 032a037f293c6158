package rat

import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory

/**
 * The subclass keeps the generic config type available to Gson at runtime.
 */
internal class RatTrackerConfigTypeToken :
    TypeToken<RatTrackerFactory.RatAnalyticsConfig>()
