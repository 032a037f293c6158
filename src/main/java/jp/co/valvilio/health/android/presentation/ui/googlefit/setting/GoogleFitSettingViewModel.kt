package jp.co.valvilio.health.android.presentation.ui.googlefit.setting

import app.dialog.BaseViewModel
import app.googlefit.GoogleFitSettingViewState
import kotlinx.coroutines.flow.MutableStateFlow

class GoogleFitSettingViewModel : BaseViewModel() {

    /**
     * The flow always holds a value, so collectors first receive the default state before
     * any update.
     */
    val state = MutableStateFlow(GoogleFitSettingViewState())

}
