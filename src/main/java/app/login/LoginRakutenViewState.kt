/*
 * Holds the login screen state: loading flag, API error, optional redirect and loaded user info,
 * all empty by default.
 */
package app.login

import app.dialog.Settings2
import app.viewdata.UserInfoViewDataModel
import app.error.ApiError
import net.dorveza.Redirect

data class LoginRakutenViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
    val userInfo: UserInfoViewDataModel? = null
) : Settings2()
