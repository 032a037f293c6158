/*
 * Turns a feature key into that feature's content string, or null when none applies. The cached
 * feature list is loaded into the feature store from a "Config" file on disk the first time it is
 * needed. The first feature with a matching key is then chosen, and outside the TESTING
 * environment its experiment window must also contain the current time. A hit sends a tracking
 * event with the feature's campaign, pattern and experiment details before the content is
 * returned.
 */
package experiment

import app.auth2.AnalyticsTracker
import app.auth2.ApiClient
import abtest.ConfigSettings
import app.auth2.FeatureStore
import app.auth2.ObjectFileStore
import api.AbTestingService
import api.ExperimentDataSource
import date.DateUtils2
import feature.AbTestingAndTargetingServices
import app.feature.Feature
import org.json.JSONObject
import java.io.File
import java.io.IOException

class RemoteExperimentProvider(
    abTestingAndTargetingServices: AbTestingAndTargetingServices,
    val configSettings: ConfigSettings,
    remoteExperimentDataSource: ApiClient
) : RemoteConfig() {

    val abTestingServices: AbTestingService = abTestingAndTargetingServices

    val experimentDataSource: ExperimentDataSource = remoteExperimentDataSource

    @JvmOverloads
    override fun readString(featureKey: String): String? {
        // This cast always succeeds, because the field is only assigned from the
        // AbTestingAndTargetingServices constructor argument.
        val services = abTestingServices as AbTestingAndTargetingServices
        // Load the cached features from disk if they have not been loaded yet.
        if ((services.featureStore as FeatureStore).features == null) {
            val store = services.featureStore as FeatureStore
            val directory = store.directory
            val loaded = if (File(directory, "Config").exists()) {
                try {
                    val stored = ObjectFileStore.readObject(directory, "Config")
                    // Only IOException is caught here, so a read that fails any other way
                    // propagates to the caller.
                    store.updateFeatures(stored as List<Feature>)
                    true
                } catch (e: IOException) {
                    false
                }
            } else {
                false
            }
            // A missing file or failed read returns null and caches nothing, so the next call
            // tries the disk again.
            if (!loaded) return null
        }
        val featureStore = services.featureStore as FeatureStore
        var feature: Feature? = null
        val features = featureStore.features ?: return null
        // The filter holds the list's monitor, so it cannot interleave with other code that
        // synchronizes on the same list.
        synchronized(features) {

            // In TESTING the experiment dates are ignored and only the key has to match.
            if (featureStore.name == RemoteConfig.Environment.TESTING.name) {
                val array = features.filter {
                    return@filter (it.featureKey
                        ?: return@filter false) == featureKey
                }
                // The first match, or null if the list is empty.
                feature = array.find { true }
            } else {
                val array = features.filter {
                    val experimentStartDate = it.experimentStartDate
                    val experimentEndDate = it.experimentEndDate
                    if (it.featureKey == featureKey
                        && !experimentStartDate.isNullOrBlank() && !experimentEndDate.isNullOrBlank()
                    ) {
                        // The start must be at or before now and the end strictly after now. With
                        // start 10:00:00Z and end 12:00:00Z, a call at 10:00:00 matches and a call
                        // at 12:00:00 does not. An unparseable date means no match.
                        return@filter DateUtils2.isBeforeOrNow(
                            experimentStartDate
                        ) && DateUtils2.isAfterNow(experimentEndDate)
                    } else {
                        return@filter false
                    }
                }

                feature = array.find { true }
            }
        }
        val ret = feature ?: return null

        val myEventData: HashMap<String?, Any?> = HashMap<String?, Any?>()
        myEventData["acc"] = 1664
        myEventData["aid"] = 1
        val jsonObject = JSONObject()
            .put("identifier", featureKey)
            .put("phxcampaign", ret.campaignName.toString())
            .put("phxpattern", ret.patternName.toString())
            .put("abTestValue", ret.abTestValue)
            .put("phxexperiment", ret.experimentId)
            .put("phxversion", "3.1.0")
            .put("phxbanditpattern", ret.patternId.toString())
        myEventData["cp"] = jsonObject
        (services.tracker as AnalyticsTracker).track("async", myEventData)
        // The content is returned only after the tracking event has been passed to the tracker.
        return ret.featureContent
    }

    /** The SDK's settings (key-value store, default organisation id and endpoint). */
    val settings: ConfigSettings get() = configSettings

    /** The configuration requests are sent with (endpoint, organisation id, status). */
    val requestConfig: ExperimentDataSource get() = experimentDataSource
}
