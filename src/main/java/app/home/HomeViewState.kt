/*
 * Home screen state with loading flag, API error and tab position, all defaulted.
 */
package app.home

import app.dialog.Settings2
import app.error.ApiError

data class HomeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val tabPosition: Int = 0
): Settings2()
