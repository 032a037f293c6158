/*
 * Holds only the help screen state, created at its defaults and exposed typed as StateFlow.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.help

import app.dialog.BaseViewModel
import ui.help.HelpViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HelpViewModel : BaseViewModel() {
    private val _helpState = MutableStateFlow(HelpViewState())
    val helpState: StateFlow<HelpViewState> = _helpState
}
