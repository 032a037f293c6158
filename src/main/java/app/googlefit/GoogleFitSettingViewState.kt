package app.googlefit

import app.dialog.Settings2
import app.error.ApiError

/**
 * Both fields are also passed to the Settings2 constructor.
 */
data class GoogleFitSettingViewState(
    val isLoading: Boolean = false,
    val exception: ApiError? = null
) : Settings2(isLoading, exception) {
    override fun getEnabled(): Boolean {
        return isLoading
    }

    override fun getCallback(): ApiError? {
        return exception
    }
}
