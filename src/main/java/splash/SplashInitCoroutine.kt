/*
 * Drives splash startup: with no network it stores an error and stops; otherwise it refreshes the
 * session, then either loads the profile into iamHelper and sets a redirect, or clears the profile
 * and posts forceUpdateResult.
 */
package splash

import app.error.ApiError
import app.health.model.AppInfo
import app.util.postUnitValue
import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

internal suspend fun SplashViewModel.splashInitCoroutine(startup: AppInfo) {
    if (!networkHelper.isNetworkAvailable()) {
        uiState.update { it.copy(exception = ApiError.ErrorResult(message = "", code = -1)) }
        return
    }

    val result = authHelper.refreshSession()
    if (result.isSuccess) {
        val profile = authHelper.getSubject()
        iamHelper.setProfile(profile)
        iamHelper.refresh()

        // Only an explicit false selects Redirect(6); a null or true value takes the else branch.
        if (startup.isProfileRegistered == false) {
            uiState.update { it.copy(redirect = Redirect(6, null)) }
        } else {
            uiState.update { it.copy(redirect = Redirect(5, startup.isNotificationExplanationDisplayed)) }
        }
    } else {
        iamHelper.setProfile(null)
        forceUpdateResult.postUnitValue()
    }
}
