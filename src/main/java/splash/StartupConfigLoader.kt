/*
 * Revokes the session, and on success runs the logout use case; every outcome sets the same
 * redirect.
 */
package splash

import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

internal suspend fun loadStartupConfig(viewModel: SplashViewModel) {
    val authResult = viewModel.authHelper.revokeSession()

    if (authResult.isSuccess) {
        // Logout runs only after the session is revoked.
        viewModel.logoutUserUseCase
            .execute(null)
            .catch { viewModel.uiState.update{ it.copy(redirect = Redirect(3, null)) } }
            .collect {
                viewModel.uiState.update{ it.copy(redirect = Redirect(3, null)) }
            }
    } else {
        viewModel.uiState.update{ it.copy(redirect = Redirect(3, null)) }
    }
}
