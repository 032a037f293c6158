/*
 * Form state for profile registration; a null userInfo makes the weight confirm listener save
 * nothing.
 */
package app.registration.profile

import app.viewdata.UserInfoViewDataModel

data class ProfileRegistrationState(
        val userInfo: UserInfoViewDataModel? = null,
        var name: String = "",
        var insurance: Boolean = true
)
