/*
 * Holds today's and tomorrow's lottery lists, both empty by default.
 */
package app.home

import app.viewdata.LotteryViewDataModel

data class HomeLotteryState(
    val todayLotteries: List<LotteryViewDataModel> = emptyList(),
    val tomorrowLotteries: List<LotteryViewDataModel> = emptyList()
)
