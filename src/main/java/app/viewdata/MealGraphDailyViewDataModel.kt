/*
 * Daily meal graph data: main and other nutrient lists, dishes split into breakfast, lunch, dinner
 * and snack, and an age value.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class MealGraphDailyViewDataModel constructor(
    val mainNutritions: List<MealNutritionsItemViewDataModel>,
    val otherNutritions: List<MealNutritionsItemViewDataModel>,
    val breakfastDishes: List<MealItemViewDataModel>,
    val lunchDishes: List<MealItemViewDataModel>,
    val dinnerDishes: List<MealItemViewDataModel>,
    val snackDishes: List<MealItemViewDataModel>,
    val age: Int
) : BaseViewDataModel()
