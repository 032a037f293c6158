package app.feature

import app.core.ResponseCallback
import app.auth2.PreferencesStore
import experiment.ThrowableHandler
import feature.AbTestingAndTargetingServices
import java.net.HttpURLConnection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stands in for the A/B-testing SDK's remote-fetch observer (not in the tree): a successful answer
 * is parsed into features (as the tree's ExperimentFetcher reads them), kept in memory and in the store's
 * "LatestConfig" file, and the fetch time is saved; anything else reports the failure.
 */
class AddHeightFragment(
    services: AbTestingAndTargetingServices,
    state: ActivityState?,
    listener: ThrowableHandler,
) : FeatureObserver(services, state, listener), ResponseCallback {

    override fun onResponse(statusCode: Int, responseBody: String?) {
        if (statusCode != HttpURLConnection.HTTP_OK || responseBody.isNullOrBlank()) {
            onFailure(Throwable("1001 : Unspecified server error occurred."))
            return
        }
        val features = ArrayList<Feature>()
        try {
            val experiments = JSONArray(responseBody)
            for (index in 0 until experiments.length()) {
                try {
                    addFeatures(experiments.getJSONObject(index), features)
                } catch (e: JSONException) {
                    // a malformed experiment is skipped
                }
            }
        } catch (e: JSONException) {
            onFailure(Throwable("1002 : Data received from server is in incorrect format."))
            return
        }
        val store = services.featureStore
        (store.dataStore as? PreferencesStore)?.preferences?.edit()
            ?.putLong("last_fetched_at", System.currentTimeMillis())?.apply()
        storeFeatures(features, store.configFile, "LatestConfig")
    }

    /** One feature per item of the experiment's actions.noAction. */
    private fun addFeatures(experiment: JSONObject, features: ArrayList<Feature>) {
        val actions = experiment.getJSONObject("actions")
        if (!actions.has("noAction")) return
        val items = actions.getJSONArray("noAction")
        for (j in 0 until items.length()) {
            val item = items.optJSONObject(j) ?: continue
            features += Feature(
                item.optString("target"), item.optString("source"), experiment.getInt("experimentId"),
                experiment.getString("experimentStartDate"), experiment.getString("experimentEndDate"),
                experiment.getString("campaignName"), experiment.getString("patternId"),
                experiment.getString("patternName"), experiment.getDouble("ratio"),
            )
        }
    }

    override fun onError(e: Throwable?) = onFailure(e ?: Throwable("Attempt to reach remote server has failed."))
}
