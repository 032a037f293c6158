package summary

import app.health.model.MealSummaryItem
import app.viewdata.MealSummaryItemViewDataModel

/**
 * Maps one nutrient of a meal summary to its view model; missing values become zero or empty.
 */
class MealSummaryItemFactory {
    fun map(dataModel: MealSummaryItem): MealSummaryItemViewDataModel = MealSummaryItemViewDataModel(
        current = dataModel.current ?: 0.0,
        target = dataModel.target ?: 0.0,
        date = dataModel.date ?: ""
    )
}
