package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuration data class read from Remote Config: an action and the regexes it applies to.
 */
data class WebIntercept(
    /**
     * Action to take.
     */
    @SerializedName("action")
    val action: String,

    /**
     * Regex patterns the action applies to.
     */
    @SerializedName("regexes")
    val regexes: List<String>
)
