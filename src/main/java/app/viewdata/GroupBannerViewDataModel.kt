/*
 * Groups floating banners and replaceable runaBanners under one type and group name.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class GroupBannerViewDataModel(
    val type: String,
    val groupName: String,
    val banners: List<FloatingBannerViewDataModel>,
    var runaBanners: List<RunaBannerViewDataModel>
) : BaseViewDataModel()
