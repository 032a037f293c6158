/*
 * Holds the screen state and forwarded intent key for the notification explanation activity.
 * handleEvent ignores its argument and replaces the state with a new default. onPermissionGranted
 * runs PermissionGrantedCoroutine in viewModelScope, which cancels it when the view model is
 * cleared.
 */
package jp.co.valvilio.health.android.presentation.ui.notification

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.health2.FlagFlowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notificationui.NotificationExplanationViewState
import notificationui.PermissionGrantedCoroutine

internal class NotificationExplanationViewModel(
    val displayNotificationExplanationUseCase: FlagFlowUseCase,
) : BaseViewModel(displayNotificationExplanationUseCase) {
    val uiState = MutableStateFlow(NotificationExplanationViewState())

    /**
     * Set by the activity from the "INTENT_KEY" extra and passed on to MainActivity.
     */
    internal var intentKey = ""

    override fun handleEvent(event: Settings2?) {
        // Resets the screen state to its initial value
        uiState.update { NotificationExplanationViewState() }
    }

    fun onPermissionGranted() {
        // The view model passes itself in, so the coroutine object can reach its use case and
        // state.
        viewModelScope.launch { PermissionGrantedCoroutine(this@NotificationExplanationViewModel)() }
    }
}
