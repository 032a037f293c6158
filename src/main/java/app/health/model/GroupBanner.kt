/*
 * Groups banners under a type and group name, holding both plain and Runa banner lists.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class GroupBanner(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("group_name")
    var groupName: String? = null,

    @SerializedName("values")
    var banners: List<Banner>? = null,
    var runaBanners: List<RunaBanner>? = null
) : ApiModel()
