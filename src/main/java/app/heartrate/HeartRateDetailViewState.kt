/*
 * Heart-rate detail screen state: a loading flag and API error passed to Settings2, plus data
 * defaulting to an empty list.
 */
package app.heartrate

import app.dialog.Settings2
import app.viewdata.HeartRateViewDataModel
import app.error.ApiError

data class HeartRateDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val heartRate: HeartRateViewDataModel = HeartRateViewDataModel(listHeartRateDetail = listOf())
) : Settings2(isLoading, exception)
