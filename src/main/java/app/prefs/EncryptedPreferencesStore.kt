/*
 * Keeps the app's session values and one-off flags in an encrypted SharedPreferences file. That
 * file is named after the package plus ".encrypted" and is opened lazily on first use. Each setter
 * writes one key, and each getter reads it back with a fixed default. Object values are stored as
 * Gson JSON and read back as null when they are absent or cannot be parsed. The start() method
 * copies a known set of keys once from a plain, package-named file and marks the copy as done.
 * reset() and stop() remove separate groups of keys.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import app.health.model.NotificationInfo
import app.viewdata.AppReviewInfo
import app.viewdata.HealthCheckEditData
import com.google.gson.Gson

/**
 * Manages Session using EncryptedSharedPreferences
 */
class EncryptedPreferencesStore(private val context: Context) : SessionController {
    /**
     * Opened lazily and read only by start(); its file name is the bare package name, so it is a
     * different file from the encrypted one.
     */
    private val plainPreferences: Lazy<SharedPreferences> =
            lazy { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }
    private val encryptedPrefsFileName = context.packageName + ".encrypted"
    /**
     * Created on first access to value rather than at construction, so the keystore work happens
     * on that first call. Kotlin's default lazy mode is synchronized, so concurrent first calls
     * share one instance.
     */
    private val encryptedPreferences: Lazy<SharedPreferences> = lazy {
        val prefsFileName = encryptedPrefsFileName

        // Keys are encrypted with AES256-SIV and values with AES256-GCM under the keystore master key
        EncryptedSharedPreferences.create(
                prefsFileName,
                "HEALTHCARE_SECURITY_MASTER_KEY",
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Every accessor below goes through this, so whichever accessor is called first opens the
     * encrypted file.
     */
    fun getEncryptedPreferences(): SharedPreferences {
        return encryptedPreferences.value
    }

    fun getPlainPreferences(): SharedPreferences {
        return plainPreferences.value
    }

    /**
     * The core-ktx edit block uses apply by default, so later reads see the new value in memory at
     * once while the disk write finishes asynchronously.
     */
    override fun setPushAccessToken(accessToken: String) {
        getEncryptedPreferences().edit {
            putString("PNP_ACCESS_TOKEN", accessToken)
        }
    }

    /**
     * An absent key yields "" rather than null; the elvis also covers the nullable platform return
     * type.
     */
    override fun getJwtToken(): String {
        return getEncryptedPreferences().getString(
                "KEY_JWT_TOKEN",
                ""
        ) ?: ""
    }

    override fun setJwtToken(token: String) {
        getEncryptedPreferences().edit {
            putString("KEY_JWT_TOKEN", token)
        }
    }

    override fun getPushAccessToken(): String {
        return getEncryptedPreferences().getString(
                "PNP_ACCESS_TOKEN",
                ""
        ) ?: ""
    }

    /**
     * The stored value is the argument times 1000, so 5 is stored as 5000. getDurationMs returns
     * it unchanged and gives 0 when the key is absent.
     */
    override fun setDurationMs(durationMs: Long) {
        getEncryptedPreferences().edit {
            putLong("KEY_JWT_TOKEN_TIMESTAMP", durationMs * 1000)
        }
    }

    override fun getDurationMs(): Long {
        return getEncryptedPreferences().getLong(
                "KEY_JWT_TOKEN_TIMESTAMP",
                0
        )
    }

    /**
     * A null argument removes the key, so a later getConfig returns null instead of stale data.
     */
    override fun setConfig(config: HealthCheckEditData?) {
        if (config == null) {
            getEncryptedPreferences().edit {
                remove("KEY_HEALTH_CHECK_TEMPORARY_DATA")
            }
        } else {
            getEncryptedPreferences().edit {
                putString(
                        "KEY_HEALTH_CHECK_TEMPORARY_DATA",
                        Gson().toJson(config)
                )
            }
        }
    }

    override fun getConfig(): HealthCheckEditData? {
        val json = getEncryptedPreferences().getString(
                "KEY_HEALTH_CHECK_TEMPORARY_DATA",
                ""
        ) ?: ""
        // An absent key gives "", which Gson.fromJson turns into null. Malformed JSON throws and
        // is caught, so the caller gets null in both cases.
        return try {
            Gson().fromJson(json, HealthCheckEditData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun setLabel(id: String) {
        getEncryptedPreferences().edit {
            putString("KEY_USER_ID", id)
        }
    }

    override fun getLabel(): String {
        return getEncryptedPreferences().getString(
                "KEY_USER_ID",
                ""
        ) ?: ""
    }

    override fun setStarted(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("KEY_PROFILE_REGISTERED", value)
        }
    }

    override fun isStarted(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "KEY_PROFILE_REGISTERED",
                false
        )
    }

    /**
     * Unlike setConfig, this has no null case; only stop() removes this key.
     */
    override fun setState(info: NotificationInfo) {
        getEncryptedPreferences().edit {
            putString(
                    "KEY_NOTIFICATION_INFO",
                    Gson().toJson(info)
            )
        }
    }

    override fun getState(): NotificationInfo? {
        val json = getEncryptedPreferences().getString(
                "KEY_NOTIFICATION_INFO",
                ""
        ) ?: ""
        // Same handling as getConfig: an absent or unparsable value returns null.
        return try {
            Gson().fromJson(json, NotificationInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the key that isSampled reads.
     */
    override fun setEnabled(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("IS_TUTORIAL_SCREEN_DISPLAYED", value)
        }
    }

    override fun isSampled(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "IS_TUTORIAL_SCREEN_DISPLAYED",
                false
        )
    }

    /**
     * Only ever writes true, and reset() does not remove this key, so once set it stays set.
     */
    override fun finish() {
        getEncryptedPreferences().edit {
            putBoolean("KEY_NOTIFICATION_EXPLANATION_DISPLAYED", true)
        }
    }

    override fun isComplete(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "KEY_NOTIFICATION_EXPLANATION_DISPLAYED",
                false
        )
    }

    override fun setRunning(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("KEY_SHOULD_SHOW_FIRST_BONUS_CHALLENGE", value)
        }
    }

    override fun isRunning(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "KEY_SHOULD_SHOW_FIRST_BONUS_CHALLENGE",
                false
        )
    }

    /**
     * Writes the migration marker that start() checks. Writing false makes the next start() copy
     * again from the plain file. That file is cleared after the first copy, so the copied keys
     * would be overwritten with their defaults.
     */
    override fun setRecording(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("KEY_IS_SHARED_PREFS_ENCRYPTED", value)
        }
    }

    /**
     * Serialized with a fresh Gson instance, like the other object values here.
     */
    override fun setListener(appReviewInfo: AppReviewInfo) {
        getEncryptedPreferences().edit {
            putString("KEY_APP_REVIEW_INFO", Gson()
                    .toJson(appReviewInfo))
        }
    }

    override fun getListener(): AppReviewInfo? {
        val json = getEncryptedPreferences().getString(
                "KEY_APP_REVIEW_INFO",
                ""
        ) ?: ""
        // An absent or malformed value returns null, as in getConfig.
        return try {
            Gson().fromJson(json, AppReviewInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the key that isPaused reads.
     */
    override fun setForeground(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("IS_HEALTH_CHECK_ONBOARDING_DISPLAYED", value)
        }
    }

    override fun isPaused(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "IS_HEALTH_CHECK_ONBOARDING_DISPLAYED",
                false
        )
    }

    override fun setVisible(value: Boolean) {
        getEncryptedPreferences().edit {
            putBoolean("KEY_SHOULD_SHOW_DASHBOARD_WEIGHT_GRAPH", value)
        }
    }

    /**
     * The only flag here that defaults to true, so an absent key reads as "show the graph".
     */
    override fun isVisible(): Boolean {
        return getEncryptedPreferences().getBoolean(
                "KEY_SHOULD_SHOW_DASHBOARD_WEIGHT_GRAPH",
                true
        )
    }

    //Field to check whether previous device's data has been migrated and encrypted.
    override fun start() {
        // This guard makes the copy one-time: once the marker is true, every later call does
        // nothing.
        if (!getEncryptedPreferences().getBoolean("KEY_IS_SHARED_PREFS_ENCRYPTED", false)) {
            // The commit is synchronous, so the copied values are written to disk before the plain
            // file is cleared below.
            getEncryptedPreferences().edit(commit = true) {
                // Keys missing from the plain file are copied as their defaults (0, "", false, true for the graph flag), so
                // after migration they exist with those values instead of being absent.
                putLong("KEY_JWT_TOKEN_TIMESTAMP", getPlainPreferences().getLong("KEY_JWT_TOKEN_TIMESTAMP", 0))
                putString("KEY_JWT_TOKEN", getPlainPreferences().getString("KEY_JWT_TOKEN", ""))
                putString("KEY_USER_ID", getPlainPreferences().getString("KEY_USER_ID", ""))
                putBoolean("KEY_PROFILE_REGISTERED", getPlainPreferences().getBoolean("KEY_PROFILE_REGISTERED", false))
                putString("KEY_NOTIFICATION_INFO", getPlainPreferences().getString("KEY_NOTIFICATION_INFO", ""))
                putBoolean("IS_TUTORIAL_SCREEN_DISPLAYED", getPlainPreferences().getBoolean("IS_TUTORIAL_SCREEN_DISPLAYED", false))
                putBoolean("KEY_NOTIFICATION_EXPLANATION_DISPLAYED", getPlainPreferences().getBoolean("KEY_NOTIFICATION_EXPLANATION_DISPLAYED", false))
                putBoolean("KEY_SHOULD_SHOW_FIRST_BONUS_CHALLENGE", getPlainPreferences().getBoolean("KEY_SHOULD_SHOW_FIRST_BONUS_CHALLENGE", false))
                putString("KEY_APP_REVIEW_INFO", getPlainPreferences().getString("KEY_APP_REVIEW_INFO", ""))
                putBoolean("KEY_SHOULD_SHOW_DASHBOARD_WEIGHT_GRAPH", getPlainPreferences().getBoolean("KEY_SHOULD_SHOW_DASHBOARD_WEIGHT_GRAPH", true))
                // The marker is written in the same edit as the copied values, so it cannot be
                // recorded without them.
                putBoolean("KEY_IS_SHARED_PREFS_ENCRYPTED", true)
                putBoolean("IS_HEALTH_CHECK_ONBOARDING_DISPLAYED", getPlainPreferences().getBoolean("IS_HEALTH_CHECK_ONBOARDING_DISPLAYED", false))
            }

            // The plain file is cleared only after the commit. PNP_ACCESS_TOKEN and
            // KEY_HEALTH_CHECK_TEMPORARY_DATA are not among the copied keys, so any plain values
            // for them end here.
            getPlainPreferences().edit {
                clear()
            }
        }
    }

    /**
     * Removes the identity, token, registration and temporary health-check keys in one edit.
     * Tutorial, onboarding, notification, review, graph and migration keys are kept.
     */
    override fun reset() {
        getEncryptedPreferences().edit {
            remove("KEY_JWT_TOKEN_TIMESTAMP") //Remove JWT token timestamp and jwt token
            remove("KEY_JWT_TOKEN")
            remove("KEY_USER_ID")
            remove("KEY_PROFILE_REGISTERED")
            remove("KEY_HEALTH_CHECK_TEMPORARY_DATA")
            remove("PNP_ACCESS_TOKEN")
        }
    }

    /**
     * Removes only the notification info, after which getState returns null.
     */
    override fun stop() {
        getEncryptedPreferences().edit {
            remove("KEY_NOTIFICATION_INFO")
        }
    }
}
