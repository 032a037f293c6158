/*
 * Keeps the login screen's state in a StateFlow and exposes LiveData channels for login and logout
 * events. handleEvent discards the whole state, while clearError keeps it and turns off only the
 * loading flag. logout runs in two steps: the auth helper revokes the session, then the logout use
 * case runs.
 */
package jp.co.valvilio.health.android.presentation.ui.login

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.login.LoginRakutenViewState
import app.dialog.Settings2
import app.session.AuthHelper
import app.viewdata.UserInfoMapper
import health.profile.ExchangeTokenUseCase
import health.profile.PnpStatusUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import iam.IamHelper
import androidx.lifecycle.viewModelScope

class LoginRakutenViewModel(
    val loginUseCase: ExchangeTokenUseCase,
    val userInfoMapper: UserInfoMapper,
    private val logoutUserUseCase: PnpStatusUseCase,
    private val authHelper: AuthHelper,
    val iamHelper: IamHelper,
) : BaseViewModel(
    loginUseCase,
    logoutUserUseCase
) {
    var busy = false

    val uiState2 =
        MutableStateFlow(LoginRakutenViewState())
    val loginEvents = MutableLiveData<Box<Unit>>()
    val logoutEvents = MutableLiveData<Box<Unit>>()

    var email = ""

    override fun handleEvent(event: Settings2?) {
        when (event) {
            else -> {
                // Any event resets the screen to its initial state.
                uiState2.update {
                    LoginRakutenViewState()
                }
            }
        }
    }

    fun clearError() {
        uiState2.update {
            // copy leaves every other field as it was, unlike the full reset in handleEvent.
            it.copy(isLoading = false)
        }
    }

    /**
     * Returns the launched Job so a caller can join or cancel it; the job also ends when
     * viewModelScope is cancelled.
     */
    fun logout(): Job {
        return viewModelScope.launch {
            val result = authHelper.revokeSession()

            // If revokeSession does not succeed, the logout use case is not run at all.
            if (result.isSuccess) {
                // Errors and emitted values of the logout flow are ignored.
                logoutUserUseCase.execute(null)
                    .catch {
                    }.collect {
                    }
            }
        }
    }
}
