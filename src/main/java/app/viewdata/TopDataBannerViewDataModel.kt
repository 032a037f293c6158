/*
 * Holds the external link, image URL and name for one top data banner.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class TopDataBannerViewDataModel(
    val externalUrl: String,
    val imageUrl: String,
    val bannerName: String
) : BaseViewDataModel()
