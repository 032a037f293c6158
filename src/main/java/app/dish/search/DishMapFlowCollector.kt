/*
 * Maps each emitted dish list to view data through the view model's dishMapper, then emits the
 * mapped list to the wrapped collector.
 */
package app.dish.search

import app.health.model.Dish
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel
import kotlinx.coroutines.flow.FlowCollector

class DishMapFlowCollector<T>(
    val collector: FlowCollector<List<DishViewDataModel>>,
    val viewModel: SearchDishViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Because T is unconstrained, upstream must emit lists of Dish.
        val dishes = value as List<Dish>
        collector.emit(dishes.map { viewModel.dishMapper.map(it) })
    }
}
