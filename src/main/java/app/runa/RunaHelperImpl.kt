package app.runa

import app.health.model.RunaBanner
import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 * One banner per configured branch of the ad spot, in branch order.
 */
class RunaHelperImpl(
    private val adSpotId: String,
    private val branches: List<AdSpotBranch>
) : RunaHelper {
    override fun getRunaBanners(): List<RunaBanner> = branches.map { RunaBanner(adSpotId, it) }
}
