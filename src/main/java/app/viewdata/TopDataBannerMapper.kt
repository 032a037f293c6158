package app.viewdata

import api.response.TopDataBannerResponse

class TopDataBannerMapper {
    /** Missing strings become "". */
    fun map(dataModel: TopDataBannerResponse): TopDataBannerViewDataModel = TopDataBannerViewDataModel(
        externalUrl = dataModel.externalUrl.orEmpty(),
        imageUrl = dataModel.imageUrl.orEmpty(),
        bannerName = dataModel.bannerName.orEmpty()
    )
}
