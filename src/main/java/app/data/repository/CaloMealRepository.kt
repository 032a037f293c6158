package app.data.repository

import api.response.MealGraphDailyResponse
import app.banners.FlagFlow
import app.banners.ProductsFlow
import app.health.model.Dish
import app.health.model.DishDetail
import app.health.model.Meal
import app.health.model.MealGraphWeekly
import app.health.model.TrackingUser
import app.viewdata.DishViewDataModel
import kotlinx.coroutines.flow.Flow

/**
 * Meals and dishes on the server: record a meal, search and analyse dishes, and read the meal graphs.
 */
interface CaloMealRepository {
    fun createMeal(date: String, mealType: String, skipMeal: Boolean, dishes: List<DishViewDataModel>): Flow<List<TrackingUser>>

    fun saveDish(ratio: Int, id: String): Flow<Nothing?>

    fun analyzeDishImage(fileName: String, mimeType: String, imageByteArray: ByteArray): ProductsFlow

    fun checkSkipMeal(date: String, mealType: String): FlagFlow

    fun deleteDish(id: String): Flow<Unit>

    fun getDish(id: String): Flow<DishDetail>

    fun getMealGraphDaily(date: String, mealType: String): Flow<MealGraphDailyResponse>

    fun getMealGraphWeekly(startDate: String, endDate: String): Flow<MealGraphWeekly>

    fun getMealSummary(date: String): Flow<Meal>

    fun getRecentlyDishes(): Flow<List<Dish>>

    fun searchDish(keyword: String): Flow<List<Dish>>
}
