/*
 * Banner view data made of an id, an image URL and a target URL.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class EvnerenBannerViewDataModel(
    val id: String,
    val imageUrl: String,
    val url: String
) : BaseViewDataModel()
