/*
 * An ad banner item. BannerItem receives the spot id joined with the branch name, and adView may
 * be null.
 */
package app.viewdata

import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.key.AdSpotBranch

data class RunaBannerViewDataModel(val adSpotId: String,
                                   val adSpotBranchId: AdSpotBranch, val adView: AdView?) : BannerItem(adSpotId + adSpotBranchId.name)
