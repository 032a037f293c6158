package app.main.state

import app.viewdata.TopDataBannerViewDataModel

/**
 * State holding the top banner, if any.
 */
data class TopBannerDataState(val banner: TopDataBannerViewDataModel? = null)
