package app.login

import app.auth4.AuthSession
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import token.ClaimName

/**
 * Runs once the browser login has handed back a saved session: exchanges the ID SDK token and
 * submits the login with the installation id and the session's email claim.
 */
class LoginExchangeCoroutine(
    private val activity: LoginRakutenActivity,
    private val authCredential: AuthSession,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val idSdkToken = activity.exchangeToken()
        val installationId = activity.configHelper.fetchInstallationId()
        if (idSdkToken != null && installationId.isNotBlank()) {
            val email = authCredential.idToken.claims[ClaimName.EMAIL.toString()] as? String ?: ""
            LoginSubmit(activity.viewModel, installationId, idSdkToken, email)()
        } else {
            activity.viewModel.clearError()
        }
    }
}
