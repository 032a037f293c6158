/*
 * Exposes a challenge screen state that starts at its defaults; nothing in this class changes it.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.challenge

import app.dialog.BaseViewModel
import app.challenge.ChallengeViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChallengeViewModel : BaseViewModel() {
    private val _challengeState = MutableStateFlow(ChallengeViewState())
    /**
     * asStateFlow stops callers from casting back to the mutable flow.
     */
    val challengeState: StateFlow<ChallengeViewState> = _challengeState.asStateFlow()
}
