package distancestate

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.DistanceViewDataModel

/**
 * State of the distance detail screen: the loaded period's distances, whether a load is running
 * and the last load error.
 */
data class DistanceDetailState(
    override val isLoading: Boolean = false,
    val error: ApiError? = null,
    val distance: DistanceViewDataModel = DistanceViewDataModel()
) : Settings2(isLoading, error)
