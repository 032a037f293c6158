/*
 * A lambda that does nothing, for use wherever a () -> Unit callback is required.
 */
package app.meal.add

val addMealEmptyLambda: () -> Unit = {}
