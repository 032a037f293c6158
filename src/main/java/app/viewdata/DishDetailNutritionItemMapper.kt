package app.viewdata

import app.health.model.DishNutritionItem

class DishDetailNutritionItemMapper {
    /** Null fields become "" or 0.0; the item is shown for [servings] percent of a portion. */
    fun map(item: DishNutritionItem, servings: Int): DishDetailNutritionItemViewDataModel =
        DishDetailNutritionItemViewDataModel(
            item.value ?: 0.0,
            item.label ?: "",
            item.attribute ?: "",
            item.unit ?: "",
            servings
        )
}
