package app.bloodpressure.detail

import app.error.ApiError
import app.viewdata.BloodPressureViewDataModel

/**
 * State of the blood pressure detail screen: the readings of the shown period, whether they are
 * loading, and the error of the last load. Defaults: not loading, no readings, no error.
 */
data class BloodPressureDetailState(
    val isLoading: Boolean = false,
    val viewData: BloodPressureViewDataModel = BloodPressureViewDataModel(),
    val error: ApiError? = null
)
