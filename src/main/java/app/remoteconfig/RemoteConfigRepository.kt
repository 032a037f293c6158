package app.remoteconfig

import app.logging.LogHub
import com.valvilio.android.ads.runa.key.AdSpotBranch
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Implementation of [SpotConsentProvider] based on Firebase Remote Config.
 * Fetches and activates remote values and provides access to the stored configuration values.
 */
internal class RemoteConfigRepository(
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
        // Parses the defaults XML into key/value entries and persists them as the defaults. An XML
        // error leaves a partial or empty map, which is still persisted.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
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
