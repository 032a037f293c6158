/*
 * Describes a floating banner whose BannerItem base gets externalUrl and imageUrl joined, so "a"
 * and "b" give "ab".
 */
package app.viewdata

data class FloatingBannerViewDataModel(
    val externalUrl: String,
    @JvmField val imageUrl: String,
    val bannerType: String,
    val bannerName: String,
    val endTime: String,
    val groupName: String
) : BannerItem(externalUrl + imageUrl)
