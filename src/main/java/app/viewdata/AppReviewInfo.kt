/*
 * Gson maps the JSON keys total_draw_lottery and last_time_display_app_review onto these two
 * fields of an API model.
 */
package app.viewdata

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class AppReviewInfo(@SerializedName("total_draw_lottery") val totalDrawLottery: Int,
                         @SerializedName("last_time_display_app_review") val lastTimeDisplayAppReview: Long) : ApiModel()
