package app.analytics3

import analytics.EventLogger
import app.viewdata.ChallengeEventViewDataModel
import com.google.android.gms.internal.measurement.lc_2
import com.google.android.gms.internal.measurement.mc_2
import org.json.JSONObject

internal object ChallengeViewTracker : Supplier {

    internal fun trackChallengeView(challengeItem: ChallengeEventViewDataModel, viewBannerType: String) {
        val params = JSONObject()
        params.put("campaign_code", challengeItem.campaignCode)
        // first() throws if the banner list is empty. Only the first banner's type and name are
        // reported, however many banners there are.
        params.put("banner_type", challengeItem.banner.first().bannerType)
        params.put("banner_name", challengeItem.banner.first().bannerName)
        params.put("view_type", viewBannerType)
        params.put("os_type", "challenge_android")
        EventLogger.logEvent("challenge_view", params)
    }

    override fun zza(): Any? {
        // Reading the registry makes sure it is initialized first.
        SupplierRegistry.all
        return (lc_2.b.a.zza() as mc_2).c()
    }

}
