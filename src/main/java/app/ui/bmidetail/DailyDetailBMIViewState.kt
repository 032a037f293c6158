/*
 * Holds the BMI detail screen's loading flag and API error for Settings2.
 */
package app.ui.bmidetail

import app.dialog.Settings2
import app.error.ApiError

data class DailyDetailBMIViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(
    isLoading,
    exception
)
