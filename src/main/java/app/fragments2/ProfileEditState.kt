/*
 * Editing state holding the user's view data, null until loaded.
 */
package app.fragments2

import app.viewdata.UserInfoViewDataModel

data class ProfileEditState(val userInfo: UserInfoViewDataModel? = null)
