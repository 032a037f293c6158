package app.viewdata

import api.response.ChallengeItemBannerResponse

/**
 * Challenge banner response to its view data; a missing field becomes "".
 */
class ChallengeItemBannerViewDataMapper {
    fun map(b: ChallengeItemBannerResponse) = ChallengeItemBannerViewDataModel(
        b.id.orEmpty(), b.bannerType.orEmpty(), b.bannerName.orEmpty(), b.imageUrl.orEmpty(), b.externalUrl.orEmpty()
    )
}
