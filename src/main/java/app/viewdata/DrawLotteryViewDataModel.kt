/*
 * Result of a lottery draw: whether it won, plus nullable point text.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class DrawLotteryViewDataModel(val isWin:Boolean, val pointInfo: String?): BaseViewDataModel()
