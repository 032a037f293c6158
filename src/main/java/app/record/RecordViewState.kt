/*
 * Carries the record screen's loading flag and error for Settings2, plus a date string.
 */
package app.record

import app.error.ApiError
import app.dialog.Settings2

data class RecordViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val currentDate: String = "",
) : Settings2(isLoading, exception)
