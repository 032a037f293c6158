/*
 * Draws the lottery for one id and feeds the outcome into the view model. A failing flow clears
 * loading and stores the error. Each response becomes view data that is kept in state and also
 * posted as a one-off result event.
 */
package app.lottery.dialog

import app.dialog.Box
import api.response.DrawLotteryResponse
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel
import app.viewdata.DrawLotteryViewDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun drawLotteryFlow(viewModel: DrawLotteryViewModel, lotteryId: String) {
    viewModel.drawLotteryUseCase.execute(lotteryId)
        .catch { throwable ->
            viewModel.drawLotteryState.update {
                it.copy(isLoading = false, exception = throwable.toApiError())
            }
        }
        .collect(FlowCollector { response ->
            val lotteryResultData = (response as DrawLotteryResponse).let {
                DrawLotteryViewDataModel(
                    pointInfo = it.pointInfo,
                    isWin = it.message == "Win"
                )
            }
            viewModel.drawLotteryState.update { it.copy(isLoading = false, drawLottery = lotteryResultData) }
            viewModel.lotteryResultEvent.postValue(Box(lotteryResultData))
        })
}
