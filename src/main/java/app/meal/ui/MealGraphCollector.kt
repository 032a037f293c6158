package app.meal.ui

import api.response.MealGraphDailyResponse
import app.viewdata.MealGraphDailyViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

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
        val mapper = viewModel.mealGraphDailyMapper

        // A null list in the response becomes an empty list, never null. Only the nutrition
        // records receive mealType. goal is taken from age, with null read as 0.
        val model = MealGraphDailyViewDataModel(
            mainNutritions = response.mainNutritions?.map { data ->
                mapper.nutritionMapper.createMealRecord(data, mealType)
            }.orEmpty(),
            otherNutritions = response.otherNutritions?.map { data ->
                mapper.nutritionMapper.createMealRecord(data, mealType)
            }.orEmpty(),
            breakfastDishes = response.breakfast?.map { item -> mapper.dishMapper.map(item) }.orEmpty(),
            lunchDishes = response.lunch?.map { item -> mapper.dishMapper.map(item) }.orEmpty(),
            dinnerDishes = response.dinner?.map { item -> mapper.dishMapper.map(item) }.orEmpty(),
            snackDishes = response.snack?.map { item -> mapper.dishMapper.map(item) }.orEmpty(),
            age = response.age ?: 0,
        )
        // Emitted once per upstream value, after all six lists have been mapped.
        collector.emit(model)
    }
}
