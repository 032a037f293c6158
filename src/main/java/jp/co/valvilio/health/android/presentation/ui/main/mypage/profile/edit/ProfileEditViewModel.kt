/*
 * Backs the profile edit screen: profileEditState carries view status, profileSaveState carries
 * the edited user info, and userInfoViewDataModel is a plain reference. submitProfile and
 * submitData each hand this ViewModel to a helper, ProfileEditLoadLambda or ProfileEditSubmit,
 * invoked in viewModelScope. Both use cases are also given to BaseViewModel. profileSaveEvent is a
 * LiveData outlet that this class does not write.
 */
package jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.fragments2.ProfileEditLoadLambda
import app.fragments2.ProfileEditState
import app.fragments2.ProfileEditSubmit
import app.fragments2.ProfileEditViewState
import androidx.lifecycle.viewModelScope
import health.profile.GetCurrentUserInfoUseCase
import health.profile.UpdateProfileWithDefaultsUseCase
import app.viewdata.UserInfoMapper
import app.viewdata.UserInfoViewDataModel

class ProfileEditViewModel(
    val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    val userInfoMapper: UserInfoMapper,
    val updateCurrentUserInfoUseCase: UpdateProfileWithDefaultsUseCase,
) : BaseViewModel(getCurrentUserInfoUseCase, updateCurrentUserInfoUseCase) {

    val profileEditState: MutableStateFlow<ProfileEditViewState> =
        MutableStateFlow(ProfileEditViewState())
    var userInfoViewDataModel: UserInfoViewDataModel? = null
    val profileSaveEvent = MutableLiveData<Box<UserInfoViewDataModel>>()
    val profileSaveState: MutableStateFlow<ProfileEditState> =
        MutableStateFlow(ProfileEditState(null))

    /**
     * This method runs ProfileEditLoadLambda; submitData is the method that runs ProfileEditSubmit
     * with the form fields.
     */
    fun submitProfile() {
        viewModelScope.launch { ProfileEditLoadLambda(this@ProfileEditViewModel)() }
    }

    fun submitData(name: String, purposeOfUse: String, dailyPattern: String) {
        viewModelScope.launch { ProfileEditSubmit(this@ProfileEditViewModel, name, purposeOfUse, dailyPattern)() }
    }

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        profileEditState.update { ProfileEditViewState() }
    }

    /**
     * The value is stored in a plain var, so no observer of profile state is notified; null is
     * accepted.
     */
    fun setUserInfo(userInfo: UserInfoViewDataModel?) {
        userInfoViewDataModel = userInfo
    }

    /**
     * A null argument is wrapped as ProfileEditState(userInfo = null) rather than skipped.
     */
    fun setEditState(state: UserInfoViewDataModel?) {
        profileSaveState.update { ProfileEditState(userInfo = state) }
    }
}
