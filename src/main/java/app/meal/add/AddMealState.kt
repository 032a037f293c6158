/*
 * Immutable add-meal form state with optional time, meal type and birthday; toString labels it
 * AddMealDataState.
 */
package app.meal.add

import meal.MealType

data class AddMealState(
    val registerTime: Long? = null,
    val mealType: MealType? = null,
    val skipMeal: Boolean = false,
    val birthday: String? = null
) {
    override fun toString(): String {
        return "AddMealDataState(registerTime=$registerTime, mealType=$mealType, skipMeal=$skipMeal, birthday=$birthday)"
    }
}
