/*
 * Holds optional user info view data, which is null by default.
 */
package app.main.state

import app.viewdata.UserInfoViewDataModel

data class MainUserInfoState(val userInfo: UserInfoViewDataModel? = null)
