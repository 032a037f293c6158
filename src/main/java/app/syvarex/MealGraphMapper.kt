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
        // Unchecked cast. Values of any other type throw ClassCastException.
        val data = (value as MealGraphWeekly)
        // Each nutrient list is tagged with its type string. Null lists become empty, so the view
        // data never holds null lists.
        val dataModel = model.mealGraphWeeklyMapper.mealSummaryItemMapper.run {
            MealGraphWeeklyViewDataModel(
                calorieSummaries = data.calories
                    ?.map { i -> toModelWithType(i, "calorie") }
                    ?: listOf(),
                proteinSummaries = data.proteins
                    ?.map { i -> toModelWithType(i, "protein") }
                    ?: listOf(),
                lipidSummaries = data.lipids
                    ?.map { i -> toModelWithType(i, "lipid") }
                    ?: listOf(),
                carbohydrateSummaries = data.carbohydrates
                    ?.map { i -> toModelWithType(i, "carbohydrate") }
                    ?: listOf(),
                salAmountSummaries = data.saltAmounts
                    ?.map { i -> toModelWithType(i, "salt_amount") }
                    ?: listOf(),
                otherNutritionSummaries = model.mealGraphWeeklyMapper.mealNutritionItemMapper.run {
                    // Other nutritions carry the MealType.ALL value instead of a per-nutrient tag.
                    data.otherNutritions
                        ?.map { i -> toModel(i, MealType.ALL.value) }
                        ?: listOf()
                },
                ageSummaries = data.age
                    ?.map { i -> AgeViewDataModel(i.label ?: "", i.value ?: 0) }
                    ?: listOf(),
                registerMealCount = data.registerMealCount ?: 0
            )
        }
        // Emitted only after every list is mapped. Missing age labels, values and the meal count
        // default to "" and 0.
        downstream.emit(dataModel)
    }
}
