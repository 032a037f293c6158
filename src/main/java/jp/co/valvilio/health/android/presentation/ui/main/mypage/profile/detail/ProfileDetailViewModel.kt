/*
 * Holds the profile detail screen's view state and user info state as public StateFlows. Nothing
 * in this class updates them, so any change comes through the exposed MutableStateFlows.
 */
package jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.profile.detail.ProfileDetailUserInfoState
import app.profile.detail.ProfileDetailViewState

class ProfileDetailViewModel : BaseViewModel() {

    val profileState: MutableStateFlow<ProfileDetailViewState> =
        MutableStateFlow(ProfileDetailViewState())
    val profileDetailState: MutableStateFlow<ProfileDetailUserInfoState> =
        MutableStateFlow(ProfileDetailUserInfoState(null))
}
