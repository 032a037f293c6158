package app.tutorial

import app.error.ApiError
import net.dorveza.Redirect

/**
 * State of the tutorial screen: where to go next (3 = login), or the error from marking the
 * tutorial as shown.
 */
data class TutorialState(
    val redirectInfo: Redirect? = null,
    val error: ApiError? = null
)
