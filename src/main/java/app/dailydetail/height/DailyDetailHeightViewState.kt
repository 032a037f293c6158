/*
 * Holds a loading flag and an optional API error, both passed to Settings2.
 */
package app.dailydetail.height

import app.error.ApiError
import app.dialog.Settings2

data class DailyDetailHeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
