/*
 * Holds the profile registration screen's data. uiState carries screen status, formState carries
 * the entered name and user info, and userInfoResult is a LiveData of boxed user info. The update
 * functions change formState with immutable copies. submitProfile starts LoadUserInfoCoroutine in
 * viewModelScope. updateUserProfile hands every profile field to ProfileRegistrationSubmit, which
 * is given this view model.
 */
package jp.co.valvilio.health.android.presentation.ui.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import health.profile.GetCurrentUserInfoUseCase
import health.profile.PnpStatusUseCase
import health.profile.UpdateProfileUseCase
import app.registration.profile.LoadUserInfoCoroutine
import app.registration.profile.ProfileRegistrationSubmit
import app.registration.profile.ProfileRegistrationState
import app.registration.profile.ProfileRegistrationViewState
import app.session.AuthHelper
import app.viewdata.EmailPermissionViewDataModel
import app.viewdata.UserInfoMapper
import app.viewdata.UserInfoViewDataModel

class ProfileRegistrationViewModel(
    val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    val userInfoMapper: UserInfoMapper,
    val registerCurrentUserInfoUseCase: UpdateProfileUseCase,
    val logoutUserUseCase: PnpStatusUseCase,
    val authHelper: AuthHelper,
) : BaseViewModel(getCurrentUserInfoUseCase, registerCurrentUserInfoUseCase, logoutUserUseCase) {
    /**
     * handleEvent replaces this flow with a new default state and ignores the event it receives.
     */
    val uiState = MutableStateFlow(ProfileRegistrationViewState())
    val formState = MutableStateFlow(ProfileRegistrationState())
    /**
     * Nothing in this class writes it; it is exposed for the helper objects that receive this view
     * model.
     */
    val userInfoResult = MutableLiveData<Box<UserInfoViewDataModel>>()

    /**
     * This is separate from formState.name; updateName changes only formState and leaves this
     * field alone.
     */
    var name = ""

    override fun handleEvent(event: Settings2?) {
        // Resets the screen state to its initial value
        uiState.update { ProfileRegistrationViewState() }
    }

    fun updateName(name: String) {
        // update applies copy atomically, so a concurrent change to userInfo is not lost.
        formState.update { it.copy(name = name) }
    }

    fun updateUserInfo(userInfo: UserInfoViewDataModel?) {
        // Null is accepted and clears any stored user info.
        formState.update { it.copy(userInfo = userInfo) }
    }

    fun submitProfile() {
        // The coroutine runs until it finishes or until the view model is cleared.
        viewModelScope.launch { LoadUserInfoCoroutine(this@ProfileRegistrationViewModel)() }
    }

    /**
     * Sends the entered profile; success redirects to Google Fit (5), failure is error 603.
     */
    suspend fun updateUserProfile(
        name: String?,
        sex: String?,
        height: Float?,
        weight: Float?,
        birthday: String?,
        purposeOfUse: String?,
        dailyPattern: String?,
        emailPermissions: EmailPermissionViewDataModel?,
    ) {
        // The nullable arguments are passed through unchanged, and no checks are made here.
        ProfileRegistrationSubmit(this, name, sex, height, weight, birthday, purposeOfUse, dailyPattern, emailPermissions)()
    }
}
