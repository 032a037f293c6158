package addheight

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

/**
 * Implementation of [Settings2] for [AddHeightViewModel]
 */
data class AddHeightViewState(override val isLoading: Boolean = false,
                              override val exception: ApiError? = null,
                              val redirect: Redirect? = null) : Settings2(isLoading,exception)
