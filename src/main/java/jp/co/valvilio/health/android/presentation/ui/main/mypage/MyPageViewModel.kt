/*
 * Holds the my-page state: myPageState for view status, myPageDataState for the user profile, and
 * plain account fields. loadUserInfoIfMissing invokes a LoadUserInfoIfMissing built around this
 * ViewModel in viewModelScope. setUserProfile stores a profile into myPageDataState. The use case
 * is passed to BaseViewModel and is also kept as a property.
 */
package jp.co.valvilio.health.android.presentation.ui.main.mypage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.session.AuthHelper
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mypage.LoadUserInfoIfMissing
import mypage.MyPageUserInfoState
import mypage.MyPageViewState
import health.profile.PnpStatusUseCase
import app.viewdata.UserInfoViewDataModel

class MyPageViewModel(
    val logoutUserUseCase: PnpStatusUseCase,
    val authHelper: AuthHelper,
) : BaseViewModel(logoutUserUseCase) {

    val myPageState: MutableStateFlow<MyPageViewState> = MutableStateFlow(MyPageViewState())
    var accountId: String? = null
    var accountName: String? = null
    var accountEmail: String? = null
    var accountPhone: String? = null
    val myPageDataState: MutableStateFlow<MyPageUserInfoState> = MutableStateFlow(MyPageUserInfoState(null))
    val logoutEvent = MutableLiveData<Box<Unit>>()

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        myPageState.update { MyPageViewState() }
    }

    fun loadUserInfoIfMissing() {
        // Unlike the other loaders, this method discards the launched Job, so callers cannot
        // cancel or await it.
        viewModelScope.launch { LoadUserInfoIfMissing(this@MyPageViewModel)() }
    }

    fun setUserProfile(userInfo: UserInfoViewDataModel) {
        myPageDataState.update { MyPageUserInfoState(userInfo) }
    }
}
