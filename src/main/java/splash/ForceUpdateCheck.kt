package splash

import app.dialog.Box
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

/**
 * The splash start check: a required force update redirects to the store (0); otherwise the app
 * info decides between tutorial (2), login (3) and posting the app info for the signed-in path.
 */
internal suspend fun checkForceUpdate(viewModel: SplashViewModel) {
    // Consent is checked before any remote values below are read.
    viewModel.firebaseRemoteConfigHelper.checkConsent()
    val isForceUpdateRequired = viewModel.firebaseRemoteConfigHelper.isEnabled(
        "android_force_update_required"
    )
    val androidCurrentVersion =
        viewModel.firebaseRemoteConfigHelper.getValue("android_force_update_current_version")
    // Combines the current-version value with the force-update flag; when true, app info
    // is never fetched.
    val isVersionExceeded = viewModel.firebaseRemoteConfigHelper.getFlag(
        androidCurrentVersion,
        isForceUpdateRequired
    )
    if (isVersionExceeded) {
        // Force update required: redirect with the store URL
        val url = viewModel.firebaseRemoteConfigHelper.getValue("android_force_update_store_url")
        // Only this branch sets a redirect carrying a URL; the others pass null.
        viewModel.uiState.update {
            it.copy(redirect = Redirect(0, url))
        }
    } else {
        // An error only records the exception and issues no redirect. App info is posted
        // only when the tutorial is complete and the user is signed in.
        viewModel.getAppInfoUseCase.execute(null)
            .catch { throwable ->
                viewModel.uiState.update { it.copy(exception = throwable.toApiError()) }
            }
            .collect { result ->
                // Check if tutorial is completed
                if (!result.isTutorialCompleted) {
                    // Reset runs before each redirect away from the signed-in path.
                    viewModel.iamHelper.reset()
                    viewModel.uiState.update {
                        it.copy(redirect = Redirect(2, null))
                    }
                } else {
                    // Check if signed in
                    if (!result.isSignIn) {
                        viewModel.iamHelper.reset()
                        viewModel.uiState.update {
                            it.copy(redirect = Redirect(3, null))
                        }
                    } else {
                        // Post result
                        viewModel.appInfoResult.postValue(Box(result))
                    }
                }
            }
    }
}
