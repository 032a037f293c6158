/*
 * Wraps a downstream collector so that each emitted value is cast to a list of Dish, mapped item
 * by item through the view model's dishMapper, and passed on as the mapped list.
 */
package app.meal.add

import app.health.model.Dish
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import kotlinx.coroutines.flow.FlowCollector

class MealItemCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: AddMealViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return downstream.emit(((value as List<Dish>).map { viewModel.dishMapper.map(it) }))
    }
}
