package analysis

import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.health.model.Dish
import app.viewdata.DishViewDataModel

// Maps every emitted list of dishes to view data before passing it downstream.
class DishMappingCollector(
    private val downstream:FlowCollector<List<DishViewDataModel>>,
    private val model: AnalyzeDishViewModel,
): FlowCollector<List<Dish>> {
    /**
     * Order and size are kept, so an empty input reaches downstream as an empty list.
     */
    override suspend fun emit(value: List<Dish>) {
        downstream.emit(value.map { model.dishMapper.map(it) })
    }
}
