/*
 * Marks the UI as loading, collects the current-user use case through MappingCollector, then
 * clears loading and posts each mapped result in a Box to userInfoResult.
 */
package app.registration.profile

import app.error.ApiError
import app.dialog.Box
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

// Loads the current user info and publishes it to the view model
class LoadUserInfoCoroutine(private val viewModel: ProfileRegistrationViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.update { curr -> curr.copy(isLoading = true) }

        // A failure upstream is caught here, clearing loading and storing error code 601 with the
        // cause's message or an empty string; the collector then receives nothing.
        viewModel.getCurrentUserInfoUseCase.execute(null)
                .catch { cause: Throwable ->
                    viewModel.uiState.update { curr -> curr.copy(isLoading = false,
                            exception = ApiError.ErrorResult(cause.toApiError().message ?: "", 601)) }
                }.collect(MappingCollector({ userInfo ->
                    viewModel.uiState.update { curr -> curr.copy(isLoading = false) }
                    viewModel.userInfoResult.setValue(Box(userInfo))
                }, viewModel))
    }
}
