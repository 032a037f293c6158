/*
 * Holds the page's user info view data, which defaults to null.
 */
package mypage

import app.viewdata.UserInfoViewDataModel

data class MyPageUserInfoState(
    val userInfo: UserInfoViewDataModel? = null
)
