/*
 * Runs the login flow for the login activity as a suspend function. It first tries to reuse an
 * existing session. On success it exchanges the token, saves it and, when both a code and an
 * installation id exist, submits the login through the view model. When no reusable session
 * exists, it opens the login browser instead. Other failures clear the view model's error state
 * and show a login-failed dialog.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth4.InvalidRequestException
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import token.ClaimName

class LoginCoroutine(
    private val activity: LoginRakutenActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.authHelper.createSession()
        if (result.isSuccess) {
            result.getOrNull()?.let { session ->
                activity.lifecycleScope.launch {
                    val authorizationCode = activity.exchangeToken()
                    val installationId = activity.configHelper.fetchInstallationId()
                    // The token is saved before the null check, so a null authorization code also
                    // reaches saveToken.
                    activity.iamHelper.saveToken(authorizationCode)
                    if (authorizationCode != null && installationId.isNotBlank()) {
                        activity.viewModel.run {
                            val email =
                                session.idToken.claims[ClaimName.EMAIL.toString()] as? String ?: ""
                            // Submission is launched in viewModelScope rather than the activity's
                            // lifecycle scope, so it is tied to the view model instead of the
                            // activity. A missing email claim is sent as an empty string.
                            viewModelScope.launch {
                                LoginSubmit(
                                    this@run,
                                    installationId,
                                    authorizationCode,
                                    email,
                                )()
                            }
                        }
                    } else {
                        activity.viewModel.clearError()
                    }
                }
            }
        } else {
            when (result.exceptionOrNull()) {
                // No reusable session: start an interactive login
                is InvalidRequestException -> {
                    activity.lifecycleScope.launch {
                        activity.viewModel.busy = true
                        val attemptLogin = activity.authHelper.openLoginBrowser(activity)
                        activity.viewModel.uiState2.update { it.copy(isLoading = true) }
                        // Only the failure path resets busy. A failure that carries no exception
                        // clears the error but shows no dialog.
                        if (attemptLogin.isFailure) {
                            activity.viewModel.busy = false
                            activity.viewModel.clearError()
                            if (attemptLogin.exceptionOrNull() != null) {
                                activity.showErrorDialog(activity.getString(R.string.login_failed))
                            }
                        }
                    }
                }

                null -> activity.viewModel.clearError()
                else -> {
                    activity.viewModel.clearError()
                    activity.showErrorDialog(activity.getString(R.string.login_failed))
                }
            }
        }
    }
}
