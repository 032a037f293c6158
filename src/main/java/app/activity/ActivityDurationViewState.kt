package app.activity

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.ActivityDurationViewDataModel

/**
 * Defaults give an idle state: not loading, no error, no duration data.
 */
data class ActivityDurationViewState(
	override val isLoading: Boolean = false,
	override val exception: ApiError? = null,
	val activityDuration: ActivityDurationViewDataModel = ActivityDurationViewDataModel()
) : Settings2()
