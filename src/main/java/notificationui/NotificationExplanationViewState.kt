package notificationui

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

/**
 * State of the notification explanation screen; a redirect is consumed once by the activity.
 */
data class NotificationExplanationViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
