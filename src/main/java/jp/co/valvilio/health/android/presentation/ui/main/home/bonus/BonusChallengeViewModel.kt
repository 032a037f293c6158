/*
 * Keeps the bonus challenge screen state and the chosen challenge in two state flows.
 * loadBonusChallenge runs the fetch use case inside viewModelScope, so the work stops when the
 * view model is cleared. selectBonusChallenge replaces the selection, which starts as null.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.bonus

import app.dialog.BaseViewModel
import app.state.bonus.BonusChallengeViewState
import app.state.bonus.BonusChallengeChallengeState
import health.usecases.FetchHealthDataUseCase
import androidx.lifecycle.viewModelScope
import common.RmcManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewdata.ChallengeCompletedViewDataModel

class BonusChallengeViewModel(
    val displayFirstBonusChallengeUseCase: FetchHealthDataUseCase
) : BaseViewModel(displayFirstBonusChallengeUseCase) {

    internal val _bonusChallengeState = MutableStateFlow(BonusChallengeViewState())
    val bonusChallengeState: StateFlow<BonusChallengeViewState> = _bonusChallengeState

    fun loadBonusChallenge() {
        this.viewModelScope.launch {
            // collect() with no action runs the flow to completion and drops every value it emits.
            displayFirstBonusChallengeUseCase(null).collect()
        }
    }

    private val _selectedBonusChallenge = MutableStateFlow(BonusChallengeChallengeState(null))
    val selectedBonusChallenge: StateFlow<BonusChallengeChallengeState> = _selectedBonusChallenge

    fun selectBonusChallenge(bonusChallenge: ChallengeCompletedViewDataModel?) {
        // Passing null clears the selection.
        _selectedBonusChallenge.update { BonusChallengeChallengeState(bonusChallenge) }
    }
}
