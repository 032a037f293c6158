/*
 * Immutable add-weight screen state: the loading flag and error are passed up to Settings2,
 * alongside an optional redirect.
 */
package addweight

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class AddWeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(
    isLoading,
    exception
)
