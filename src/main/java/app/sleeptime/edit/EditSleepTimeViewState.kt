package app.sleeptime.edit

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

/**
 * View state class for [EditSleepTimeFragment] screen.
 *
 * @property isLoading Boolean value for showing/hiding loading indicator
 * @property exception Contains exception that occurred during any action
 * @property redirect Indicates that it is necessary to redirect to another screen
 *
 */
data class EditSleepTimeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null

): Settings2(
    isLoading, exception
)
