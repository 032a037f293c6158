/*
 * Groups a MealSummaryMapper and a FoodItemMapper, exposing each unchanged as a read-only
 * property.
 */
package app.viewdata

import food.FoodItemMapper

class MealViewDataMapper(
    mealSummaryMapper: MealSummaryMapper,
    mealItemMapper: FoodItemMapper
) {
    val mealSummaryMapper = mealSummaryMapper
    val mealItemMapper = mealItemMapper
}
