/*
 * Holds a dish id and an Int ratio, both nullable, under the JSON keys id and ratio.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class SaveDishRequest(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("ratio")
    private val ratio: Int?
) : ApiModel()
