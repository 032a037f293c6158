/*
 * Pairs an ad spot id with its branch for one Runa banner.
 */
package app.health.model

import base.ApiModel
import com.valvilio.android.ads.runa.key.AdSpotBranch

data class RunaBanner (
    val adSpotId: String,
    val adSpotBranchId: AdSpotBranch
) : ApiModel()
