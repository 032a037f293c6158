/*
 * Holds the loading flag and API error that go to Settings2, plus a delete-action flag.
 */
package app.sleeptime.detail

import app.dialog.Settings2
import app.error.ApiError

data class DailyDetailSleepTimeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val isDeleteAction: Boolean = false
) : Settings2(isLoading, exception)
