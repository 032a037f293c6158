/*
 * Converts a flow of meal data into screen-ready view data and forwards each result to a wrapped
 * collector. For each value it gets, emit treats the value as a Meal and builds the nutrition
 * summary with the view model's summary item mapper. It maps the breakfast, lunch, dinner and
 * snack lists with the meal item mapper and replaces every null with a default. It then passes the
 * finished MealViewDataModel to the downstream collector.
 */
package app.meal

import app.health.model.Meal
import app.viewdata.MealSummaryItemViewDataModel
import app.viewdata.MealSummaryViewDataModel
import app.viewdata.MealViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MealFlowCollector<T>(
    private val collector: FlowCollector<MealViewDataModel>,
    private val viewModel: MealViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Whatever T is, only Meal values may be emitted, because any other value makes this cast
        // throw ClassCastException.
        val meal = value as Meal
        val mealMapper = viewModel.mealMapper
        val mealSummary = meal.summary
        // Missing summary entries fall back to empty items
        val summary = if (mealSummary != null) {
            val summaryItemMapper = mealMapper.mealSummaryMapper.summaryItemMapper
            MealSummaryViewDataModel(
                mealSummary.calorie?.let { summaryItemMapper.map(it) } ?: MealSummaryItemViewDataModel(),
                mealSummary.protein?.let { summaryItemMapper.map(it) } ?: MealSummaryItemViewDataModel(),
                mealSummary.lipid?.let { summaryItemMapper.map(it) } ?: MealSummaryItemViewDataModel(),
                mealSummary.carbohydrate?.let { summaryItemMapper.map(it) } ?: MealSummaryItemViewDataModel(),
                mealSummary.saltAmount?.let { summaryItemMapper.map(it) } ?: MealSummaryItemViewDataModel()
            )
        } else {
            // A null summary gives five empty items, the same result as a summary whose five
            // nutrients are all null.
            MealSummaryViewDataModel(
                MealSummaryItemViewDataModel(),
                MealSummaryItemViewDataModel(),
                MealSummaryItemViewDataModel(),
                MealSummaryItemViewDataModel(),
                MealSummaryItemViewDataModel()
            )
        }
        // A null status becomes 0, null meal lists become empty lists and a null bodyStatsStatus
        // becomes false, so none of these fields reaches the view as null.
        val model = MealViewDataModel(
            status = meal.status ?: 0,
            summary = summary,
            breakFast = meal.breakfast?.map { mealMapper.mealItemMapper.map(it) } ?: emptyList(),
            lunch = meal.lunch?.map { mealMapper.mealItemMapper.map(it) } ?: emptyList(),
            dinner = meal.dinner?.map { mealMapper.mealItemMapper.map(it) } ?: emptyList(),
            snack = meal.snack?.map { mealMapper.mealItemMapper.map(it) } ?: emptyList(),
            bodyStatsStatus = meal.bodyStatsStatus ?: false
        )
        // Forwarding runs in the caller's coroutine, so the next upstream value waits until the
        // downstream collector has handled this model.
        collector.emit(model)
    }
}
