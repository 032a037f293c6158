/*
 * Holds the top data banner, or null when there is none.
 */
package healthcheck

import app.viewdata.TopDataBannerViewDataModel

data class HealthCheckTopBannerState(
    val banner: TopDataBannerViewDataModel? = null
)
