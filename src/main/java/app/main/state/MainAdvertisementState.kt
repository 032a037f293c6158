package app.main.state

import app.viewdata.EvnerenBannerViewDataModel

/**
 * Advertisement state of the main screen.
 */
data class MainAdvertisementState(
    val evnerenBanner: EvnerenBannerViewDataModel? = null
)
