/*
 * Runs a lottery draw and tracks its progress in a state flow. drawLottery marks the state as
 * loading and then launches drawLotteryFlow on viewModelScope with this view model and the lottery
 * id. handleEvent clears the loading flag and the exception. Results go out through
 * lotteryResultEvent, a LiveData of Box values.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.lottery

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.lottery.dialog.drawLotteryFlow
import app.lottery.dialog.LotteryViewState
import app.mission.usecase.DrawLotteryUseCase
import app.nutrition.ConfigHolder
import app.viewdata.DrawLotteryViewDataModel

class DrawLotteryViewModel(
    val drawLotteryUseCase: DrawLotteryUseCase,
    private val drawLotteryMapper: ConfigHolder
) : BaseViewModel(drawLotteryUseCase) {

    private val _drawLotteryState: MutableStateFlow<LotteryViewState> =
        MutableStateFlow(LotteryViewState())
    val drawLotteryState: MutableStateFlow<LotteryViewState> = _drawLotteryState
    val lotteryResultEvent = MutableLiveData<Box<DrawLotteryViewDataModel>>()

    override fun handleEvent(event: Settings2?) {
        // Clears the first two values and keeps the rest of the state
        _drawLotteryState.update {
            it.copy(isLoading = false, exception = null)
        }
    }

    fun drawLottery(lotteryId: String) {
        // This is set before the launch, so the loading state shows even before the coroutine
        // first runs.
        _drawLotteryState.update { it.copy(isLoading = true) }
        viewModelScope.launch { drawLotteryFlow(this@DrawLotteryViewModel, lotteryId) }
    }
}
