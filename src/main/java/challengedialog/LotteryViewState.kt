/*
 * Holds the lottery screen state; every field defaults to empty, with no error.
 */
package challengedialog

import app.error.ApiError
import app.dialog.Settings2
import app.viewdata.DrawLotteryViewDataModel

data class LotteryViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val drawLottery: DrawLotteryViewDataModel? = null
) : Settings2()
