package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * endTime is kept as a raw nullable String, not parsed into a time value.
 */
data class Banner(
    @SerializedName("external_url")
    var externalUrl: String?,
    @SerializedName("image_url")                    // SerializedName 이 명시된 것은 서버에서 받은 JSON값의 Key 와 변수명이 다를 때
    var imageUrl: String?,
    @SerializedName("banner_type")
    var bannerType: String?,
    @SerializedName("banner_name")
    var bannerName: String?,
    @SerializedName("end_time")
    var endTime: String?
) : ApiModel()
