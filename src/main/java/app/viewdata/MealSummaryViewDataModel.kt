package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * The day's five summary nutrients.
 */
data class MealSummaryViewDataModel(
    val calorie: MealSummaryItemViewDataModel,
    val protein: MealSummaryItemViewDataModel,
    val lipid: MealSummaryItemViewDataModel,
    val carbohydrate: MealSummaryItemViewDataModel,
    val saltAmount: MealSummaryItemViewDataModel
) : BaseViewDataModel()
