package app.nutrition

import app.health.model.Dish
import app.service.NutritionService
import app.service.ServiceLocator
import app.viewdata.DishViewDataModel
import app.viewdata.NutritionViewDataModel
import com.google.android.gms.internal.measurement.e0_2

class NutritionMapper {

    // Holds either the located NutritionService or the nutrition mapper passed in.
    val service: Any

    constructor() {
        service = ServiceLocator.get(NutritionService::class.java)
    }

    /**
     * Because service is typed Any, callers must check which kind it holds before using it.
     */
    constructor(nutritionMapper: e0_2) {
        service = nutritionMapper
    }

    /**
     * A missing ratio defaults to 100.0, and that same ratio is passed to every nutrition entry
     * below.
     */
    fun toFoodModel(dataModel: Dish): DishViewDataModel {
        val ratio: Double = dataModel.ratio ?: 100.0
        return DishViewDataModel(
            code = dataModel.code ?: "",
            latestMenuId = dataModel.latestMenuId ?: "",
            recipeId = dataModel.recipeId,
            name = dataModel.name ?: "",
            pictureName = dataModel.pictureName ?: "",
            description = dataModel.description ?: "",
            type = dataModel.type ?: "",
            pictureUrl = dataModel.pictureUrl,
            null,
            ratio = ratio,
            nutritions = dataModel.nutritions?.map {
                // A value that does not parse as a number becomes null rather than failing the
                // mapping; a null nutrition list becomes an empty list.
                NutritionViewDataModel(
                    it.value?.toDoubleOrNull(),
                    it.label ?: "",
                    it.attr ?: "",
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
