package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The top-page banner; each field is null when its key is absent.
 */
data class TopDataBannerResponse(
    @SerializedName("banner_name")
    val bannerName: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("external_url")
    val externalUrl: String? = null
) : ApiModel()
