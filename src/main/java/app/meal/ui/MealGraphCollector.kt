package app.meal.ui

import api.response.MealGraphDailyResponse
import app.data.DataHelper
import app.viewdata.MealGraphDailyViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import mapper.FoodItemMapper

/**
 * Collector that transforms API response data into a view data model.
 *
 * @property collector The downstream flow collector for the resulting [MealGraphDailyViewDataModel].
 * @property viewModel The view model instance.
 * @property mealType The type of the meal.
 */
internal class MealGraphCollector<T>(
    private val collector: FlowCollector<MealGraphDailyViewDataModel>,
    private val viewModel: MealDetailViewModel,
    private val mealType: String,
) : FlowCollector<T> {

    /**
     * Processes the API response, maps its internal lists to domain models,
     * and emits the final [MealGraphDailyViewDataModel].
     */
    override suspend fun emit(value: T) {
        // T is not checked, so any value that is not a MealGraphDailyResponse throws
        // ClassCastException here and nothing is emitted.
        val response = value as MealGraphDailyResponse
        val mapper = viewModel.mealGraphMapper

        // A null list in the response becomes an empty list, never null. Only the nutrition
        // records receive mealType. goal is taken from age, with null read as 0.
        val model = MealGraphDailyViewDataModel(
            mainNutritions = response.mainNutritions?.map { data ->
                (mapper.a as DataHelper).createMealRecord(data, mealType)
            }.orEmpty(),
            otherNutritions = response.otherNutritions?.map { data ->
                (mapper.a as DataHelper).createMealRecord(data, mealType)
            }.orEmpty(),
            breakfast = response.breakfast?.map { item -> (mapper.b as FoodItemMapper).map(item) }.orEmpty(),
            lunch = response.lunch?.map { item -> (mapper.b as FoodItemMapper).map(item) }.orEmpty(),
            dinner = response.dinner?.map { item -> (mapper.b as FoodItemMapper).map(item) }.orEmpty(),
            snack = response.snack?.map { item -> (mapper.b as FoodItemMapper).map(item) }.orEmpty(),
            goal = response.age ?: 0,
        )
        // Emitted once per upstream value, after all six lists have been mapped.
        collector.emit(model)
    }
}
