/*
 * Gson model for a dish-analysis reply: an upload id plus a list of Dish entries, both nullable.
 */
package api.response

import base.ApiModel
import app.health.model.Dish
import com.google.gson.annotations.SerializedName

data class AnalyzeDishResponse(
    @SerializedName("upload_id")
    val uploadId: String? = null,
    @SerializedName("data")
    val data: List<Dish>? = null
) : ApiModel()
