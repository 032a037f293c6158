package jp.co.valvilio.health.android.presentation.ui.googlefit

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Settings2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.media.isNotificationPermissionGranted
import fitness.googlefit.ConnectGoogleFitViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect
import app.health2.ObserveRoutineUseCase

@HiltViewModel
class ConnectGoogleFitViewModel @Inject constructor(val getAppInfoUseCase: ObserveRoutineUseCase) :
    BaseViewModel(getAppInfoUseCase) {
    private val _state: MutableStateFlow<ConnectGoogleFitViewState> = MutableStateFlow(ConnectGoogleFitViewState())
    val state: MutableStateFlow<ConnectGoogleFitViewState>
        get() = _state
    /**
     * Emits a one-shot redirect that the activity consumes and then clears through handleEvent.
     * [activity] is the screen asking, for the notification permission checks.
     */
    fun getVersionAndRedirect(activity: FragmentActivity) {
        viewModelScope.launch {
            val explanationDisplayed = getAppInfoUseCase.execute(null).first().isNotificationExplanationDisplayed
            _state.update {
                // 4 opens the main screen, 8 the notification explanation
                val redirectTo = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU && !explanationDisplayed) when {
                    // When the system would show a rationale, the explanation screen is skipped
                    // and main opens instead.
                    !activity.isNotificationPermissionGranted() && shouldShowRequestPermissionRationale(
                        activity, POST_NOTIFICATIONS
                    ) -> 4

                    // Explanation screen only on Android 13+, when it has not been shown yet and
                    // permission is missing with no rationale.
                    !activity.isNotificationPermissionGranted() -> 8
                    else -> 4
                } else {
                    4
                }
                // Replaces the whole state, so any other earlier fields are reset to defaults.
                ConnectGoogleFitViewState(redirect = Redirect(redirectTo, null))
            }
        }
    }

    /**
     * The event argument is ignored; any call clears the pending redirect.
     */
    override fun handleEvent(event: Settings2?) {
        _state.update {
            ConnectGoogleFitViewState()
        }
    }

    /**
     * Stays empty until an intent supplies it, then is passed to the next screen.
     */
    var intentKey: String = ""
}
