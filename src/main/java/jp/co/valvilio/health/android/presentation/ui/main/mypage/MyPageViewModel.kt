package jp.co.valvilio.health.android.presentation.ui.main.mypage

import androidx.lifecycle.MutableLiveData
import app.session.AuthHelper
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import mypage.MyPageUserInfoState
import mypage.MyPageViewState
import health.profile.PnpStatusUseCase

class MyPageViewModel(
    val logoutUserUseCase: PnpStatusUseCase,
    val authHelper: AuthHelper,
) : BaseViewModel(logoutUserUseCase) {

    val loadState: MutableStateFlow<MyPageViewState> = MutableStateFlow(MyPageViewState())
    var _accountId: String? = null
    var _accountName: String? = null
    var _accountEmail: String? = null
    var _accountPhone: String? = null
    val myPageDataState: MutableStateFlow<MyPageUserInfoState> = MutableStateFlow(MyPageUserInfoState(null))
    val logoutEvent = MutableLiveData<Box<Unit>>()

    // Resets the view state to its initial value
    override fun handleEvent(event: Settings2?) {
        loadState.update { MyPageViewState() }
    }
}
