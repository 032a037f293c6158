package challengedialog

import app.error.ApiError
import state.State
import app.viewdata.DrawLotteryViewDataModel

/**
 * Defaults describe an idle state: not loading, no error and no lottery data.
 */
data class LotteryViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val drawLottery: DrawLotteryViewDataModel? = null
) : State()
