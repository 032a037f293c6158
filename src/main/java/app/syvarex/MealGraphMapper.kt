/*
 * Converts each MealGraphWeekly emitted by the use case into a MealGraphWeeklyViewDataModel and
 * passes it to the downstream collector. The per-nutrient lists go through the view model's
 * summary item mapper, each tagged with a type string. Other nutritions go through its nutrition
 * item mapper.
 */
package app.syvarex

import app.health.model.MealGraphWeekly
import app.viewdata.AgeViewDataModel
import app.viewdata.MealGraphWeeklyViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel
import kotlinx.coroutines.flow.FlowCollector
import meal.MealType

/**
 * A class to map MealGraphWeekly to MealGraphWeeklyViewDataModel.
 * @param downstream The flow collector to collect the mapped data.
 * @see MealGraphWeekly
 * @see MealGraphWeeklyViewDataModel
 * @see MealGraphWeeklyViewModel
 */
internal class MealGraphMapper<T>(
    private val downstream: FlowCollector<MealGraphWeeklyViewDataModel>,
    private val model: MealGraphWeeklyViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of another type throws a ClassCastException here.
        val data = (value as MealGraphWeekly)
        val dataModel = model.mealGraphWeeklyMapper.mealSummaryItemMapper.run {
            // Null source lists become empty lists, and null age dates or values become an empty
            // string or 0, so none of these fields is null.
            MealGraphWeeklyViewDataModel(
                calories = data.calories
                    ?.map { i -> i.toModelWithType("calorie") }
                    ?: listOf(),
                proteins = data.proteins
                    ?.map { i -> i.toModelWithType("protein") }
                    ?: listOf(),
                lipids = data.lipids
                    ?.map { i -> i.toModelWithType("lipid") }
                    ?: listOf(),
                carbohydrates = data.carbohydrates
                    ?.map { i -> i.toModelWithType("carbohydrate") }
                    ?: listOf(),
                saltAmounts = data.saltAmounts
                    ?.map { i -> i.toModelWithType("salt_amount") }
                    ?: listOf(),
                otherNutritions = model.mealGraphWeeklyMapper.mealNutritionItemMapper.run {
                    // Every other nutrition item is created with MealType.ALL's value as its meal
                    // type.
                    data.otherNutritions
                        ?.map { i -> createMealRecord(i, MealType.ALL.value) }
                        ?: listOf()
                },
                age = data.age
                    ?.map { i -> AgeViewDataModel(i.date ?: "", i.value ?: 0) }
                    ?: listOf(),
                registerMealCount = data.registerMealCount ?: 0
            )
        }
        // Returns only after the downstream collector, such as GraphDataCollector, has handled the
        // model.
        downstream.emit(dataModel)
    }
}
