package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * One nutrient of a meal summary: the amount taken ([current]) against the [target] on [date].
 * [type] names the nutrient where the item is shown in a typed list.
 */
data class MealSummaryItemViewDataModel(
    val current: Double = 0.0,
    val target: Double = 0.0,
    val date: String = "",
    val type: String = ""
) : BaseViewDataModel()
