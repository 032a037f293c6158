/*
 * Holds the user info shown on the profile screen; defaults to null.
 */
package app.profile.detail

import app.viewdata.UserInfoViewDataModel

data class ProfileDetailUserInfoState(val userInfo: UserInfoViewDataModel? = null)
