/*
 * Pairs a date string with the HomePopupDetail entries read from list_popup; both may be null.
 */
package api.response

import base.ApiModel
import app.health.model.HomePopupDetail
import com.google.gson.annotations.SerializedName

data class HomePopupsResponse(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("list_popup")
    val listPopup: List<HomePopupDetail>? = null
) : ApiModel()
