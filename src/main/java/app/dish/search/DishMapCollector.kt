/*
 * Turns each emitted list of dishes into view data with the view model's dishMapper and forwards
 * the mapped list.
 */
package app.dish.search

import app.health.model.Dish
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel
import kotlinx.coroutines.flow.FlowCollector

class DishMapCollector<T>(
    val collector: FlowCollector<List<DishViewDataModel>>,
    val viewModel: SearchDishViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException when value is not a List.
        val dishes = value as List<Dish>
        collector.emit(dishes.map { viewModel.dishMapper.map(it) })
    }
}
