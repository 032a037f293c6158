/*
 * Gson model for one challenge banner, mapping snake_case keys such as banner_type and image_url
 * onto nullable properties.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class ChallengeItemBannerResponse (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("banner_type")
    val bannerType: String? = null,
    @SerializedName("banner_name")
    val bannerName: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("external_url")
    val externalUrl: String? = null
): ApiModel()
