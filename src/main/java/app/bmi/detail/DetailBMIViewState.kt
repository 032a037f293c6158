/*
 * Holds the loading flag and error for the BMI detail screen, forwarded to Settings2.
 */
package app.bmi.detail

import app.dialog.Settings2
import app.error.ApiError

data class DetailBMIViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
