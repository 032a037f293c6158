package food

import app.health.model.MealItem
import app.viewdata.MealItemViewDataModel

/**
 * Maps one recorded dish of a meal to its view model; missing values become empty or zero.
 */
class FoodItemMapper {
    fun map(dataModel: MealItem): MealItemViewDataModel = MealItemViewDataModel(
        dataModel.id ?: "",
        dataModel.name ?: "",
        dataModel.storeName ?: "",
        dataModel.calorie ?: 0f,
        dataModel.ratio ?: 0f,
        dataModel.skipMeal ?: false
    )
}
