/*
 * Reads a banner definition from remote config inside a suspend call, and sends an analytics event
 * with a fixed payload. fetchSession turns a callback-based load into a coroutine. A
 * ThrowableHandler resumes the continuation with the parsed banner, or with null on any failure.
 * Depending on the stored "last_fetched_at" time, the call either sends a network request or loads
 * the cached "LatestConfig" file. Both paths pass the same listener into the observer objects they
 * build. evneren must be a RemoteExperimentProvider, because both methods cast it to reach
 * abTestingServices.
 */
package app.evneren

import android.os.Looper
import android.util.Patterns
import app.feature.ActivityState
import app.feature.AddHeightFragment
import app.feature.DetailSleepTimeFragment
import app.auth2.ConfigFileCheckCallback
import app.auth2.HttpResponseHandler
import app.auth2.RequestContext
import app.health.model.EvnerenBanner
import app.logging.LogHub
import com.google.gson.Gson
import experiment.RemoteConfig
import experiment.RemoteExperimentProvider
import experiment.ThrowableHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class EvnerenBannerSource(private val evneren: RemoteConfig, private val featureKey: String) : SessionApi {
	/**
	 * Despite its name, this tracks eventType through track2, sending a "cp" JSON object that
	 * holds evneren_cmo_app and phxversion.
	 */
	override fun setUserId(eventType: String) {
		val params = mutableMapOf<String, Any>(
			"cp" to JSONObject().put("evneren_cmo_app", "mno_banner")
		)
		// The cast throws ClassCastException if evneren is any other RemoteConfig.
		var abTestingServices = (evneren as RemoteExperimentProvider).abTestingServices
		// cp is set just above, so phxversion is added to the same object as evneren_cmo_app before
		// tracking.
		params["cp"]?.let {
			if (it is JSONObject) {
				it.put("phxversion", "3.1.0")
			}
		} ?: also {
			params["cp"] = JSONObject().put("phxversion", "3.1.0")
		}
		abTestingServices.analyticsTracker.track2(eventType, params)
	}

	override suspend fun fetchSession(bannerId: String?, apiToken: String?, experimentKey: String?): EvnerenBanner? {
		return suspendCancellableCoroutine { continuation ->
			val listener = object : ThrowableHandler {
				// Every branch resumes exactly once with a banner or null. Errors such as
				// malformed JSON from Gson are logged and turned into null, so fetchSession does
				// not throw from here.
				override fun handle(t: Throwable, success: Boolean) {
					try {
						if (success) {
							// The banner JSON is read from config under featureKey only after a
							// successful load.
							val json = evneren.readString(featureKey)
							if (json != null) {
								val gson = Gson()
								continuation.resume(
									EvnerenBanner.withBannerId(
										gson.fromJson(
											json,
											EvnerenBanner::class.java
										),
										bannerId
									)
								)
							} else {
								continuation.resume(null)
							}
						} else {
							LogHub.instance.error(t, "getEvnerenBanner error")
							continuation.resume(null)
						}
					} catch (ex: Exception) {
						LogHub.instance.error(ex, "getEvnerenBanner error")
						continuation.resume(null)
					}
				}
			}
			val activityStore = (evneren as RemoteExperimentProvider).abTestingServices
			val dataStore = activityStore.featureStore

			val lastFetched = dataStore.dataStore.preferences.getLong("last_fetched_at", 0L)
			val timeInterval = System.currentTimeMillis() - lastFetched
			// Any stored time earlier than now takes the remote path, including the default 0 when
			// nothing was stored. For example, a stored 1000 and a current 5000 give 4000, which
			// is positive, so the request is sent. Only a stored time equal to or later than the
			// clock falls through to the cached file.
			val shouldFetchRemote = timeInterval > 0
			if (shouldFetchRemote) {
				// ActivityState is built only when the calling thread has a Looper. Otherwise null
				// is passed and only the listener is given.
				val localObserver = AddHeightFragment(activityStore, Looper.myLooper()?.let { ActivityState(it, activityStore, listener) }, listener)
				val apiClient = activityStore.apiClient
				val baseUrl = apiClient.endpoint
				// Endpoint and organization id come from the app's manifest and must be valid before any request
				val configError = if (baseUrl.isNullOrBlank() || !(baseUrl.contains("localhost") || Patterns.WEB_URL.matcher(baseUrl).matches())) {
					Throwable("1003 : No or incorrect value provided for 'com.valvilio.evneren.EvnerenEndPoint' key in AndroidManifest file of the App.")
				} else if (apiClient.orgIdentifier.isNullOrBlank()) {
					Throwable("1004 : No or incorrect value provided for 'com.valvilio.evneren.EvnerenOrgIdentifier' key in AndroidManifest file of the App.")
				} else {
					null
				}
				// The endpoint must be non-blank and either contain "localhost" or match
				// Patterns.WEB_URL. The org identifier is checked only after the endpoint passes.
				// A failure skips the network and goes straight to localObserver.onFailure.
				if (configError == null) {
					val params = HashMap<String, String>()
					// Without a token the plain sendRequest path is used. With a token, the
					// request goes to the endpoint's /access_token path, with the raw token as the
					// authorization header. Its response is wrapped in HttpResponseHandler
					// together with the same empty params and observer.
					if (apiToken.isNullOrBlank())
						apiClient.sendRequest(experimentKey, params, localObserver)
					else {
						val endpoint = "${apiClient.endpoint}/access_token"
						val payload = RequestContext(params, apiClient, experimentKey, localObserver)
						val httpClient = apiClient.authClient
						val headers: MutableMap<String, String> = HashMap()
						headers["authorization"] = apiToken
						val responseHandler = HttpResponseHandler(httpClient, payload)
						httpClient.client.request(endpoint, null, headers, responseHandler)
					}
				} else {
					localObserver.onFailure(configError)
				}
			} else {
				// The cached path loads the "LatestConfig" file through ConfigFileCheckCallback,
				// which wraps the observer and dataStore.
				val localObserver = DetailSleepTimeFragment(activityStore, Looper.myLooper()?.let { ActivityState(it, activityStore, listener) }, listener)
				val fileCheckCallback = ConfigFileCheckCallback(localObserver, dataStore)
				dataStore.fileStore.load(dataStore.file, "LatestConfig", fileCheckCallback)
			}
		}
	}
}
