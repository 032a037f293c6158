package app.runa

import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 * Collects the ad spot and its branches before a RunaHelperImpl is made from them.
 */
class RunaHelperBuilder {
    var adSpotId: String = ""
    val branches: MutableList<AdSpotBranch> = mutableListOf()
}
