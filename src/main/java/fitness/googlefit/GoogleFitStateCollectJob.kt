/*
 * Runs the app-info use case and folds its result into the view model's state flow. Each outcome
 * clears isLoading and changes only the field it is about.
 */
package fitness.googlefit

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

/**
 * Collects the app info to update the view state.
 */
suspend fun collectGoogleFitState(viewModel: ConnectGoogleFitViewModel) {
    // The use case is called with null params. catch only sees failures from upstream of it, so an
    // exception thrown inside the collect block below is not turned into state.
    viewModel.getAppInfoUseCase.execute(null)
        .catch { throwable ->
            viewModel.state.update {
                // On failure the throwable becomes an ApiError and the existing redirect is kept.
                // On success the exception is left as it was and the redirect depends on
                // isNotificationExplanationDisplayed.
                it.copy(
                    isLoading = false,
                    exception = throwable.toApiError(),
                    redirect = it.redirect
                )
            }
        }
        .collect { entity ->
            viewModel.state.update { it.copy(isLoading = false, exception = it.exception, redirect = if (entity.isNotificationExplanationDisplayed) Redirect(4, null) else Redirect(8, null)) }
        }
}
