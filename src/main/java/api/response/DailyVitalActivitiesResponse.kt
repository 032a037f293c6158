/*
 * Unlike its neighbours, declares data non-null with no default and does not extend ApiModel.
 */
package api.response

import app.health.model.DailyVitalActivity
import com.google.gson.annotations.SerializedName

data class DailyVitalActivitiesResponse(
    @SerializedName("data")
    val data: List<DailyVitalActivity>,
)
