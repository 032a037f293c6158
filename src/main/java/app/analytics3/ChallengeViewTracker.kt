/*
 * Logs a "challenge_view" analytics event built from one challenge item, the caller's view type
 * and a fixed OS value.
 */
package app.analytics3

import app.analytics.AnalyticsTracker
import app.viewdata.ChallengeEventViewDataModel
import org.json.JSONObject

internal object ChallengeViewTracker {

    internal fun trackChallengeView(challengeItem: ChallengeEventViewDataModel, viewBannerType: String) {
        val params = JSONObject()
        params.put("campaign_code", challengeItem.campaignCode)
        // Both banner fields come from the first banner only, and an empty banner list makes
        // first() throw before anything is logged.
        params.put("banner_type", challengeItem.banner.first().bannerType)
        params.put("banner_name", challengeItem.banner.first().bannerName)
        params.put("view_type", viewBannerType)
        params.put("os_type", "challenge_android")
        AnalyticsTracker.logEvent("challenge_view", params)
    }

}
