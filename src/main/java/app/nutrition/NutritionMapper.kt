/*
 * Converts a health-model Dish into a DishViewDataModel for display. Missing text fields become
 * empty strings, a missing nutrition list becomes an empty list, and the dish ratio is handed to
 * every nutrition entry.
 */
package app.nutrition

import app.health.model.Dish
import app.viewdata.DishViewDataModel
import app.viewdata.NutritionViewDataModel

class NutritionMapper {

    fun map(dataModel: Dish): DishViewDataModel {
        // A null ratio becomes 100.0. The same value is stored on the dish and on each nutrition
        // entry.
        val ratio: Double = dataModel.ratio ?: 100.0
        return DishViewDataModel(
            id = dataModel.id ?: "",
            calomealId = dataModel.calomealId ?: "",
            uploadId = dataModel.uploadId,
            menuName = dataModel.menuName ?: "",
            storeName = dataModel.storeName ?: "",
            description = dataModel.description ?: "",
            sourceType = dataModel.dishType ?: "",
            imageUrl = dataModel.imageUrl,
            null,
            ratio = ratio,
            nutritions = dataModel.nutritions?.map {
                NutritionViewDataModel(
                    it.value?.toDoubleOrNull(),
                    it.label ?: "",
                    it.attribute ?: "",
                    it.unit?: "",
                    ratio
                )
            }
                ?: listOf(),
            false,
            false
        )
    }

}
