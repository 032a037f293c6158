package app.sleepingtime

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.SleepingTimeViewDataModel

/**
 * Screen state for sleeping-time details; sleepingTime defaults to a model wrapping an empty list.
 */
data class SleepingTimeDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val sleepingTime: SleepingTimeViewDataModel = SleepingTimeViewDataModel(emptyList()),
) : Settings2()
