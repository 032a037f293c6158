/*
 * Holds only the meal challenge detail state, created at its defaults and never changed in this
 * class.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.challenge.detail

import app.dialog.BaseViewModel
import app.fragment.binding.AddMealChallengeDetailViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AddMealChallengeDetailViewModel : BaseViewModel() {
    private val _detailState = MutableStateFlow(AddMealChallengeDetailViewState())
    /**
     * Typed as StateFlow, so observers get no setter.
     */
    val detailState: StateFlow<AddMealChallengeDetailViewState> = _detailState
}
