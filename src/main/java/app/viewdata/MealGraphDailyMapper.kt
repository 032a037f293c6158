package app.viewdata

import app.data.DataHelper
import food.FoodItemMapper

/**
 * The mappers for one day's meal graph: [nutritionMapper] for the nutrients and [dishMapper] for
 * the dishes of each meal.
 */
class MealGraphDailyMapper(val nutritionMapper: DataHelper, val dishMapper: FoodItemMapper)
