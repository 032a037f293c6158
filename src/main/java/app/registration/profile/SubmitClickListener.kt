/*
 * Dialog handler that logs the user out: inside the view model's scope it shows loading, revokes
 * the session, and runs the logout use case only after the revoke succeeds. Either failure clears
 * loading and sets error code 602, while each logout emission clears loading and sets a redirect.
 */
package app.registration.profile

import android.content.DialogInterface
import app.error.ApiError
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect

class LeaveConfirmAbortListener(
    private val activity: ProfileRegistrationActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.run {
            // The coroutine belongs to viewModelScope, so it is cancelled with the view model
            // rather than with the dialog.
            viewModelScope.launch {
                // Show Loading
                uiState.update { state -> state.copy(isLoading = true) }

                // Revoke the session (refreshed first), then log out
                authHelper.revokeSession()
                        .onFailure {
                            // A failed revoke skips logout entirely.
                            uiState.update { it.copy(isLoading = false, exception = ApiError.ErrorResult("", 602)) }
                        }.onSuccess {
                            // Logout starts only after the session is revoked.
                            logoutUserUseCase.execute(null)
                                    .catch {
                                        uiState.update { state ->
                                            state.copy(isLoading = false, exception = ApiError.ErrorResult("", 602))
                                        }
                                    }.collect {
                                        // Set for each emission of the logout flow, clearing
                                        // loading together with the redirect.
                                        uiState.update { state -> state.copy(isLoading = false, redirect = Redirect(3, null)) }
                                    }
                        }
            }
        }
    }
}
