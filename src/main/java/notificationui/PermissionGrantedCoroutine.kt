package notificationui

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

/**
 * Runs after the notification permission is granted: records that the explanation was shown,
 * then redirects to the main screen (4).
 */
internal class PermissionGrantedCoroutine(private val viewModel: NotificationExplanationViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        viewModel.displayNotificationExplanationUseCase(true)
            .catch { cause -> viewModel.uiState.update { it.copy(isLoading = false, exception = cause.toApiError()) } }
            .collect { viewModel.uiState.update { it.copy(isLoading = false, redirect = Redirect(4, null)) } }
    }
}
