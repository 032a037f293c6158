/*
 * Exposes one StateFlow of help dialog view state, which starts from a default HelpViewState and
 * is never updated here.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.helptarget

import app.dialog.BaseViewModel
import ui.help.HelpViewState
import kotlinx.coroutines.flow.MutableStateFlow

class HelpMealDialogViewModel : BaseViewModel() {
    val helpState: MutableStateFlow<HelpViewState> =
        MutableStateFlow(HelpViewState())
}
