package app.remoteconfig

import android.content.Context
import android.util.Log
import app.logging.LogHub
import com.valvilio.android.ads.runa.key.AdSpotBranch
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Task
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import kotlin.coroutines.resume
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Implementation of [SpotConsentProvider] based on Firebase Remote Config.
 * Fetches and activates remote values and provides access to the stored configuration values.
 */
internal class RemoteConfigRepository(
    private val context: Context
) : SpotConsentProvider {

    private val remoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    /**
     * Fetches and activates the remote config values.
     *
     * @return The result of the fetch and activate task, or false if it failed.
     */
    override suspend fun checkConsent(): Boolean {
        // Suspends until FetchCompleteListener resumes it. A failed fetch resumes with false
        // rather than throwing.
        return suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(FetchCompleteListener(continuation))
        }
    }

    /**
     * Returns supported ad branches up to a specified maximum count.
     *
     * @param max Maximum number of branches to include in the list.
     * @return A list of [AdSpotBranch] supported by the application.
     */
    override fun getBranches(max: Int): List<AdSpotBranch> {
        val branches = listOf(
            AdSpotBranch.ID_1,
            AdSpotBranch.ID_2,
            AdSpotBranch.ID_3,
            AdSpotBranch.ID_4,
            AdSpotBranch.ID_5,
            AdSpotBranch.ID_6,
            AdSpotBranch.ID_7,
            AdSpotBranch.ID_8,
            AdSpotBranch.ID_9,
            AdSpotBranch.ID_10,
            AdSpotBranch.ID_11,
            AdSpotBranch.ID_12,
            AdSpotBranch.ID_13,
            AdSpotBranch.ID_14,
            AdSpotBranch.ID_15,
            AdSpotBranch.ID_16,
            AdSpotBranch.ID_17,
            AdSpotBranch.ID_18,
            AdSpotBranch.ID_19,
            AdSpotBranch.ID_20,
        )
        // take throws on a negative count, so a negative max gives an empty list. A max above 20
        // returns all 20 branches.
        return branches.take(if (max < 0) 0 else max)
    }

    /**
     * Retrieves the `android_runa_home_ads_count` value from the activated configs,
     * falling back to the defaults and then to 0.
     *
     * @return The home ads count as a [Long].
     */
    override fun getTimeout(): Long {
        // The activated value, else the default, else 0.
        val value: Long = remoteConfig.getLong("android_runa_home_ads_count")
        LogHub.instance.debug("Get android_runa_home_ads_count: $value")
        return value
    }

    /**
     * Returns the boolean remote config value for [key], falling back to the defaults and then to false.
     *
     * @param key The feature key to check.
     * @return true if enabled, false otherwise.
     */
    override fun isEnabled(key: String): Boolean {
        // An activated value matching neither the true nor the false pattern falls through to the
        // defaults; a missing or unreadable default reads as false.
        val value: Boolean = remoteConfig.getBoolean(key)
        LogHub.instance.debug("Get $key: $value")
        return value
    }

    override fun setListener(settings: FirebaseRemoteConfigSettings) {
        remoteConfig.setConfigSettingsAsync(settings)
    }

    /**
     * Checks whether a forced update is required.
     *
     * @param forceUpdateVersion The version required by the forced update.
     * @param featureEnabled The feature flag.
     * @return true if the feature is enabled and [forceUpdateVersion] is newer than the current version, false otherwise.
     */
    override fun getFlag(
        forceUpdateVersion: String,
        featureEnabled: Boolean
    ): Boolean {
        return when {
            featureEnabled == false -> false
            else -> {
                // SemVerからPre-Releaseラベルを除外
                val minList = forceUpdateVersion.split(".").map { it.toIntOrNull() ?: 0 }
                val currentList = "7.0.0".split("-")
                    .first()
                    .split(".").map { it.toIntOrNull() ?: 0 }
                val minSize = minList.size
                val currentSize = currentList.size
                val size = if (minSize < currentSize) minSize else currentSize
                // Compares the leading parts both versions share, and the first differing part
                // decides. Against 7.0.0, "7.1" returns true and "6.9.9" returns false.
                for (i in 0 until size) {
                    val minCount = minList[i]
                    val currentCount = currentList[i]
                    when {
                        minCount > currentCount -> {
                            return true
                        }

                        minCount < currentCount -> {
                            return false
                        }

                        else -> {
                        }
                    }
                }
                if (minSize > currentSize) {
                    for (i in size until minSize) {
                        when {
                            minList[i] > 0 -> {
                                return true
                            }

                            minList[i] < 0 -> {
                                return false
                            }

                            else -> {
                            }
                        }
                    }
                }
                // Equal versions do not require an update.
                false
            }
        }
    }

    override fun clear() {
        val defaultConfigs: MutableMap<String, Any> = HashMap()
        try {
            val xmlResources = context.resources
            if (xmlResources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to " +
                            "set defaults from an XML."
                )
            } else {
                val parser = xmlResources.getXml(R.xml.remote_config_defaults)
                try {
                var currentTag: String? = null
                var key: String? = null
                var value: String? = null

                // Loop through the entire default values XML file.
                var xmlEventType = parser.eventType
                while (xmlEventType != XmlPullParser.END_DOCUMENT) {
                    // Check the current event against the various event types.
                    when (xmlEventType) {
                        XmlPullParser.START_TAG ->                             // Keep track of the currently active tag.
                            currentTag = parser.name

                        XmlPullParser.TEXT                             // Capture the text between a pair of tags.
                        -> when (currentTag) {
                            null -> {
                            }

                            "key" -> key = parser.text
                            "value" -> value = parser.text
                            else ->                                 // An unexpected tag was present.
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                        }

                        XmlPullParser.END_TAG -> {
                            if (parser.name == "entry") {
                                // When reaching the end of an entry tag, add the key-value pair.
                                if (key != null && value != null) {
                                    // Duplicate keys overwrite earlier ones, so the last entry in
                                    // the XML wins.
                                    defaultConfigs[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key " +
                                                "and/or value tag."
                                    )
                                }
                                // Reset after every entry so that an entry missing its key or
                                // value tag does not reuse the previous entry's text.
                                key = null
                                value = null
                            }
                            // Cleared on every end tag, so whitespace text between elements
                            // reaches the null branch and is ignored.
                            currentTag = null
                        }
                    }
                    // Regardless of the event type, get the next element in the XML file for
                    // processing.
                    xmlEventType = parser.next()
                }
                } finally {
                    parser.close()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        }

        // Persists the parsed defaults, even a partial or empty map after an XML error, as the
        // defaults.
        remoteConfig.setDefaultsAsync(defaultConfigs)
    }

    /**
     * Retrieves a string value from remote config.
     *
     * @param key The remote config key.
     * @return The string value.
     */
    override fun getValue(key: String): String {
        val value = remoteConfig.getString(key)
        LogHub.instance.debug("Get $key: $value")
        // Each two-character backslash-n sequence becomes a real newline, so a stored "a\nb" comes
        // back as two lines. getName returns the value without this replacement.
        return value.replace("\\n", "\n")
    }

    /**
     * Retrieves a raw string value from remote config.
     *
     * @param remoteConfigKey The remote config key.
     * @return The string value.
     */
    override fun getName(remoteConfigKey: String): String = remoteConfig.getString(remoteConfigKey)

    /**
     * Bridges the task completion callback to the suspended checkConsent call.
     */
    class FetchCompleteListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : OnCompleteListener<Boolean> {
        // Resumes exactly once per completion. On failure the error message is only logged and the
        // caller receives false.
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                LogHub.instance.debug("Fetch and activate succeeded")
                LogHub.instance.debug("Config params updated: ${task.result}")
                continuation.resume(task.result)
            } else {
                LogHub.instance.debug("Fetch and activate failed: ${task.exception?.message}")
                continuation.resume(false)
            }
        }
    }
}
