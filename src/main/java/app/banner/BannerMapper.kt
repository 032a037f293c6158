package app.banner

import app.health.model.GroupBanner
import app.viewdata.FloatingBannerViewDataModel
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.RunaBannerViewDataModel

/**
 * Maps a banner group from the server to its view data; it keeps no state.
 */
class BannerMapper {
    /**
     * Null lists become empty lists and null strings become "". Every floating banner is tagged
     * with the group's name. Runa banner spot ids and branches pass through unchanged with a null ad view.
     */
    fun map(dataModel: GroupBanner): GroupBannerViewDataModel = GroupBannerViewDataModel(
        type = dataModel.type.orEmpty(),
        banners = dataModel
            .banners
            .orEmpty()
            .map { banner ->
                FloatingBannerViewDataModel(
                    banner.externalUrl.orEmpty(),
                    banner.imageUrl.orEmpty(),
                    banner.bannerType.orEmpty(),
                    banner.bannerName.orEmpty(),
                    banner.endTime.orEmpty(),
                    dataModel.groupName.orEmpty()
                )
            },
        runaBanners = dataModel
            .runaBanners
            .orEmpty()
            .map { banner -> RunaBannerViewDataModel(banner.adSpotId, banner.adSpotBranchId, null) },
        groupName = dataModel.groupName.orEmpty()
    )
}
