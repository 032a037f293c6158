/*
 * Refreshes the auth session, exchanges it for an ID SDK token and then starts IdSdkLoginSubmit on
 * the view model. A missing session, a null token or a blank installation id each lead to a logout
 * followed by clearError instead of a login attempt.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import token.ClaimName

class LoginTokenFetch(
    private val activity: LoginRakutenActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.authHelper.refreshSession()
        // getOrNull turns a failed refresh into null, so a failure logs out and returns before any
        // exchange is launched.
        val authSession = result.getOrNull() ?: run {
            activity.viewModel.logout()
            activity.viewModel.clearError()
            return
        }

        // Launch coroutine to handle token exchange
        activity.lifecycleScope.launch {
            val idSdkToken = activity.exchangeToken()
            val installationId = activity.configHelper.fetchInstallationId()

            if (idSdkToken != null && installationId.isNotBlank()) {
                // Begin login process
                val model = activity.viewModel
                // The email falls back to an empty string when the claim is missing or is not a
                // String.
                val email = authSession.idToken.claims[ClaimName.EMAIL.toString()] as? String ?: ""
                model.viewModelScope.launch {
                    // The installation id is passed as the state parameter. The submit runs in
                    // viewModelScope, so its lifetime follows the view model rather than the
                    // activity.
                    IdSdkLoginSubmit(model, installationId, idSdkToken, email)()
                }
            } else {
                // Token or installation id missing: log out and clear the error
                activity.viewModel.logout()
                activity.viewModel.clearError()
            }
        }
    }
}
