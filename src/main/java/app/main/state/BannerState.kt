/*
 * Immutable banner state: group banner list, isGetRunaBanner flag and update time, defaulting to
 * null or false.
 */
package app.main.state

import app.viewdata.GroupBannerViewDataModel
import java.time.LocalDateTime

data class BannerState(
    val groupBanners: List<GroupBannerViewDataModel>? = null,
    val isGetRunaBanner: Boolean = false,
    val runaBannerUpdateTime: LocalDateTime? = null
)
