/*
 * Holds the lottery dialog's loading flag, its error and the drawn result, each empty by default.
 */
package app.lottery.dialog

import app.dialog.Settings2
import app.viewdata.DrawLotteryViewDataModel
import app.error.ApiError

data class LotteryViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val drawLottery: DrawLotteryViewDataModel? = null,
) : Settings2()
