package app.remoteconfig

import android.util.Log
import app.logging.LogHub
import com.valvilio.android.ads.runa.key.AdSpotBranch
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import analytics.i0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import r9.e_2
import tb.d_2
import tb.f_2
import tb.k_2
import tb.p_2
import java.io.IOException
import ub.l_2
import com.google.android.gms.tasks.Task
import app.task2.s_2
import kotlin.coroutines.resume
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks

/**
 * Implementation of [SpotConsentProvider] based on Firebase Remote Config.
 * Fetches and activates remote values and provides access to the stored configuration values.
 */
internal class RemoteConfigRepository(
) : SpotConsentProvider {

    private val remoteConfig: f_2 =
        e_2.c().b(p_2::class.java).a("firebase")

    /**
     * Fetches and activates the remote config values.
     *
     * @return The result of the fetch and activate task, or false if it failed.
     */
    override suspend fun checkConsent(): Boolean {
        // Suspends until FetchCompleteListener resumes it. A failed fetch resumes with false
        // rather than throwing.
        return suspendCancellableCoroutine { continuation ->
            remoteConfig.a()
                .c(FetchCompleteListener(continuation))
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
        val handler = remoteConfig.h
        val activatedCache = handler.c
        val activatedConfigs = l_2.b(activatedCache)
        // getLong throws JSONException when the key is absent or cannot be read as a number. Both
        // cases fall through to the defaults.
        val activatedValue: Long? = if (activatedConfigs != null) {
            try {
                activatedConfigs.b.getLong("android_runa_home_ads_count")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val value: Long
        if (activatedValue != null) {
            // handler.a is called only when the value comes from the activated configs, not for a
            // default or the 0 fallback.
            handler.a(l_2.b(activatedCache), "android_runa_home_ads_count")
            value = activatedValue
        } else {
            val defaultConfigs = l_2.b(handler.d)
            var defaultValue: Long? = null
            if (defaultConfigs != null) {
                try {
                    defaultValue = defaultConfigs.b.getLong("android_runa_home_ads_count")
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                value = defaultValue
            } else {
                // Reached when neither the activated nor the default configs hold a numeric value,
                // so the result is 0.
                l_2.e("android_runa_home_ads_count", "Long")
                value = 0L
            }
        }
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
        val handler = remoteConfig.h
        val activatedCache = handler.c
        val activatedValue = l_2.d(activatedCache, key)
        val falsePattern = l_2.f
        val truePattern = l_2.e
        val value: Boolean = run {
            // An activated value matching neither pattern is not treated as an error. It falls
            // through to the defaults.
            if (activatedValue != null) {
                if (truePattern.matcher(activatedValue).matches()) {
                    handler.a(l_2.b(activatedCache), key)
                    return@run true
                }
                if (falsePattern.matcher(activatedValue).matches()) {
                    handler.a(l_2.b(activatedCache), key)
                    return@run false
                }
            }
            val defaultValue = l_2.d(handler.d, key)
            if (defaultValue != null) {
                if (truePattern.matcher(defaultValue).matches()) {
                    true
                } else {
                    // A default that is present but matches neither pattern reads as false, and is
                    // reported through l_2.e just like a missing key.
                    if (!falsePattern.matcher(defaultValue).matches()) {
                        l_2.e(key, "Boolean")
                    }
                    false
                }
            } else {
                l_2.e(key, "Boolean")
                false
            }
        }
        LogHub.instance.debug("Get $key: $value")
        return value
    }

    override fun setListener(settings: k_2) {
        Tasks.call(remoteConfig.c, d_2(remoteConfig, settings))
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
        val context = remoteConfig.a
        val defaultConfigs: MutableMap<String, String> = HashMap()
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

        // Builds a config container from the parsed defaults.
        val container: ub.f_2
        // Runs even after an XML error or missing resources, so a partial or empty map is still
        // persisted as defaults.
        try {
            container = ub.f_2(
                JSONObject(defaultConfigs as Map<*, *>?),
                ub.f_2.g,
                JSONArray(),
                JSONObject(),
                0L
            )
        } catch (e: JSONException) {
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e
            )
            Tasks.forResult(null)
            // Nothing is persisted when the container cannot be built.
            return
        }

        // Persists the defaults to the defaults cache.
        remoteConfig.f.c(container)
            .q(s_2.INSTANCE, i0_2())
    }

    /**
     * Retrieves a string value from remote config.
     *
     * @param key The remote config key.
     * @return The string value.
     */
    override fun getValue(key: String): String {
        val value = remoteConfig.d(key)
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
    override fun getName(remoteConfigKey: String): String = remoteConfig.d(remoteConfigKey)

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
