package app.evneren

import android.content.SharedPreferences
import app.auth2.ApiClient
import app.auth2.FeatureStore
import app.auth2.ObjectFileStore
import app.auth2.PreferencesStore
import app.core.AvailabilityCallback
import app.core.KeyValueStore
import app.core.ResponseCallback
import app.logging.LogHub
import java.io.File

// The A/B-testing SDK's members under the names the banner source reads, on the tree's classes.

/** The preferences behind the feature store's key-value store. */
internal val KeyValueStore?.preferences: SharedPreferences
    get() = (this as PreferencesStore).preferences

/** The organisation id requests are sent with. */
internal val ApiClient.orgIdentifier: String get() = orgId

/** The cache directory that holds the latest fetched configuration. */
internal val FeatureStore.file: File get() = configFile

/** Checks whether [fileName] exists under [directory], answering [callback] off this thread. */
internal fun ObjectFileStore.load(directory: File, fileName: String, callback: AvailabilityCallback) =
    readAsync(directory, fileName, callback)

/** Sends a request to [url] with [headers] (no query parameters when [params] is null). */
internal fun app.core.ApiClient.request(
    url: String,
    params: HashMap<String, String>?,
    headers: MutableMap<String, String>,
    callback: ResponseCallback,
) = send(url, params ?: HashMap(), HashMap(headers), callback)

internal fun LogHub.BroadcastTree.error(throwable: Throwable, message: String) = logWithCause(throwable, message)
