/*
 * Immutable view state that adds an optional redirect to the loading flag and error passed to
 * Settings2.
 */
package mypage

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class MyPageViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(isLoading, exception)
