package app.lottery.dialog

import app.dialog.Settings2
import app.viewdata.DrawLotteryViewDataModel
import app.error.ApiError

data class LotteryViewState(
    val isLoading: Boolean = false,
    val exception: ApiError? = null,
    val drawLottery: DrawLotteryViewDataModel? = null,
) : Settings2() {
    /**
     * The Settings2 overrides map callback to exception and enabled to isLoading.
     */
    override val callback: ApiError? get() = exception
    override val enabled: Boolean get() = isLoading
}
