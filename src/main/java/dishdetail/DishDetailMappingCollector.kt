/*
 * Turns each DishDetail from the upstream flow into a DishDetailViewDataModel and emits it to the
 * wrapped downstream collector. Every nullable field is replaced by a default, empty text or zero.
 * The nutrition entries are mapped one by one into item view models. Nothing is buffered, so each
 * DishDetail received produces exactly one emission downstream.
 */
package dishdetail

import app.health.model.DishDetail
import app.viewdata.DishDetailNutritionItemViewDataModel
import app.viewdata.DishDetailViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class DishDetailMappingCollector(
    private val collector: FlowCollector<DishDetailViewDataModel>,
    private val viewModel: DishDetailViewModel
) :
    FlowCollector<DishDetail> {
    override suspend fun emit(value: DishDetail) {
        val dishId: String = value.id ?: ""
        val description: String = value.description ?: ""
        val storeName: String = value.storeName ?: ""
        val menuName: String = value.menuName ?: ""
        // A missing ratio becomes 0, and this same value is copied into every nutrition item as
        // well as into the dish view model.
        val imageRatio: Int = value.ratio ?: 0
        val imageUrl: String = value.imageUrl ?: ""
        // A null nutrition list gives an empty list. Inside each entry, a null value becomes 0.0
        // and null label, attribute or unit become empty strings, so a non-null list keeps its
        // size and order.
        val viewDataList: List<DishDetailNutritionItemViewDataModel> =
            value.nutritions?.let { nutriItems ->
                mutableListOf<DishDetailNutritionItemViewDataModel>().apply {
                    nutriItems.forEach { nutritionItem ->
                        this.add(
                            DishDetailNutritionItemViewDataModel(
                                nutritionItem.value ?: 0.0,
                                nutritionItem.label ?: "",
                                nutritionItem.attribute ?: "",
                                nutritionItem.unit ?: "",
                                imageRatio
                            )
                        )
                    }
                }
            } ?: emptyList()
        collector.emit(
            DishDetailViewDataModel(
                dishId,
                description,
                storeName,
                menuName,
                imageRatio,
                imageUrl,
                viewDataList
            )
        )
    }
}
