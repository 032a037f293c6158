package app.banner

import app.health.model.GroupBanner
import app.viewdata.FloatingBannerViewDataModel
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.RunaBannerViewDataModel
import floatingbanner.FloatingBannerMapper
import runabanner.RunaBannerMapper
import t0.a_2
import java.util.concurrent.atomic.AtomicReference

/**
 * Both mappers are stored untyped. The public constructors decide what is actually held.
 */
class BannerMapper private constructor(
   private val floatingBannerMapper: Any,
   private val runaBannerMapper: Any
) {
    constructor(): this(AtomicReference<Any>(), a_2<Any, Any>())

    constructor(floatingBannerMapper: FloatingBannerMapper, runaBannerMapper: RunaBannerMapper) :
        this(floatingBannerMapper as Any, runaBannerMapper as Any)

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
