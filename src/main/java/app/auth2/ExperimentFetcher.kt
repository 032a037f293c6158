/*
 * Fetches experiment definitions on a new thread and turns each experiment's JSON into Feature
 * entries. fetchExperiments checks the bearer token with checkToken before starting a
 * BackgroundTask of kind 0, and the callback receives the result. parseExperiment appends one
 * experiment's features to a list that the caller supplies and owns.
 */
package app.auth2

import app.core.ExperimentCallback
import app.core.FetcherBase
import app.feature.Feature
import org.json.JSONException
import org.json.JSONObject

class ExperimentFetcher : FetcherBase() {

    val tag: String = ExperimentFetcher::class.java.name

    override fun fetchExperiments(bearerToken: String?, callback: ExperimentCallback<List<Feature>>) {
        val error = checkToken(bearerToken, false)
        if (error != null) {
            callback.onSuccess(emptyList())
            return // no fetch: answer with an empty list
        }
        val r = BackgroundTask(0, bearerToken, this, callback)
        Thread(r).start()
    }

    /**
     * Reads the shared campaign fields once, then builds one Feature per item of actions.noAction,
     * with target as its name and source as its value. A missing top-level field throws
     * JSONException out of this method, unlike item errors.
     */
    fun parseExperiment(experimentId: Int, experiment: JSONObject, authorizations: ArrayList<Feature>) {
        val pattern = experiment.getString("patternId")
        val variation = experiment.getString("patternName")
        val tactic = experiment.getString("campaignName")
        val version = experiment.getDouble("ratio")
        val id = experiment.getInt("experimentId")
        val startDate = experiment.getString("experimentStartDate")
        val endDate = experiment.getString("experimentEndDate")

        val authorizedFeatures = experiment.getJSONObject("actions")
        // An experiment without a noAction array adds nothing.
        if (authorizedFeatures.has("noAction")) {
            val featuresForGranting = authorizedFeatures.getJSONArray("noAction")
            val quantity = featuresForGranting.length()
            for (j in 0 until quantity) {
                try {
                    val featureX = featuresForGranting.getJSONObject(j)
                    val name = featureX.getString("target")
                    val targetValue = featureX.getString("source")
                    val authorization = Feature(name, targetValue, id, startDate, endDate, tactic, pattern, variation, version)
                    authorizations.add(authorization)
                } catch (ex: JSONException) {
                    // a malformed item is skipped
                }
            }
        }
    }

}
