/*
 * Keeps the lottery dialog state and resets it when the base class hands over an event.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.challenge.challengedialog

import app.dialog.BaseViewModel
import app.dialog.Settings2
import challengedialog.LotteryViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.usecase.FetchProfileUseCase

class ChallengeDialogViewModel(
    val updateHomePopupStatusUseCase: FetchProfileUseCase
) : BaseViewModel(updateHomePopupStatusUseCase) {

    private val _dialogState = MutableStateFlow(LotteryViewState())
    val dialogState: StateFlow<LotteryViewState> = _dialogState

    override fun handleEvent(event: Settings2?) {
        _dialogState.update {
            // Any event, null included, sets the first two values to false and null and carries
            // drawLottery over from the current state.
            LotteryViewState(false, null, it.drawLottery)
        }
    }
}
