/*
 * Implements CaloMealRepository on top of HealthCareApi and holds no state other than the api
 * instance. Most methods forward their arguments and return the api's flow unchanged. createMeal
 * and saveDish first build request objects, and saveDish maps each response to null.
 * analyzeDishImage packs raw bytes into a multipart part, and both it and checkSkipMeal wrap the
 * api result in ProductsFlow or FlagFlow.
 */
package app.banners

import api.request.CreateDishRequest
import api.request.CreateMealRequest
import api.request.SaveDishRequest
import api.response.MealGraphDailyResponse
import app.data.repository.CaloMealRepository
import app.health.model.Dish
import app.health.model.DishDetail
import app.health.model.Meal
import app.health.model.MealGraphWeekly
import app.health.model.TrackingUser
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MealApiRepository (private val api: HealthCareApi): CaloMealRepository {
    /**
     * Flattens each dish view model into a CreateDishRequest. skipMeal is encoded as the string
     * "1" or "0", the ratio goes through toInt() so it is sent as a whole-number string, and
     * sourceType is sent under the name dishType.
     */
    override fun createMeal(
        date: String,
        mealType: String,
        skipMeal: Boolean,
        dishes: List<DishViewDataModel>
    ): Flow<List<TrackingUser>> {
        // Missing nutrition values are sent as "-"
        val request = CreateMealRequest(
            date,
            mealType,
            if(skipMeal) "1" else "0",
            dishes.map {
                // Nutrients are looked up by snake_case keys such as "salt_amount". A mistyped key
                // is not an error and only yields the "-" placeholder, so the keys must be checked
                // by hand.
                CreateDishRequest(
                    id = it.id,
                    calomealId = it.calomealId,
                    uploadId = it.uploadId,
                    menuName = it.menuName,
                    storeName = it.storeName,
                    description = it.description,
                    dishType = it.sourceType,
                    imageUrl = it.imageUrl,
                    ratio = it.getRatio().toInt().toString(),
                    calorie = it.findNutrition("calorie")?.value?.toString()?: "-",
                    protein = it.findNutrition("protein")?.value?.toString()?: "-",
                    lipid = it.findNutrition("lipid")?.value?.toString()?: "-",
                    carbohydrate = it.findNutrition("carbohydrate")?.value?.toString()?: "-",
                    saltAmount = it.findNutrition("salt_amount")?.value?.toString()?: "-",
                    vitaminA = it.findNutrition("vitamin_a")?.value?.toString()?: "-",
                    vitaminD = it.findNutrition("vitamin_d")?.value?.toString()?: "-",
                    vitaminE = it.findNutrition("vitamin_e")?.value?.toString()?: "-",
                    vitaminB1 = it.findNutrition("vitamin_b1")?.value?.toString()?: "-",
                    vitaminB2 = it.findNutrition("vitamin_b2")?.value?.toString()?: "-",
                    vitaminB6 = it.findNutrition("vitamin_b6")?.value?.toString()?: "-",
                    vitaminB12 = it.findNutrition("vitamin_b12")?.value?.toString()?: "-",
                    vitaminC = it.findNutrition("vitamin_c")?.value?.toString()?: "-",
                    kalium = it.findNutrition("kalium")?.value?.toString()?: "-",
                    calcium = it.findNutrition("calcium")?.value?.toString()?: "-",
                    magnesium = it.findNutrition("magnesium")?.value?.toString()?: "-",
                    iron = it.findNutrition("iron")?.value?.toString()?: "-",
                    phosphorus = it.findNutrition("phosphorus")?.value?.toString()?: "-",
                    zinc = it.findNutrition("zinc")?.value?.toString()?: "-",
                    copper = it.findNutrition("copper")?.value?.toString()?: "-",
                    selenium = it.findNutrition("selenium")?.value?.toString()?: "-",
                    molybdenum = it.findNutrition("molybdenum")?.value?.toString()?: "-",
                    folate = it.findNutrition("folate")?.value?.toString()?: "-"
                )
            }
        )
        // The request is built eagerly when createMeal is called, not when the returned flow is
        // collected.
        return api.createMeal( request )
    }

    override fun saveDish(
        ratio: Int,
        id: String
    ): Flow<Nothing?> {
        // The id travels twice: as the api's first argument and inside the request body.
        val request = SaveDishRequest(
            id = id,
            ratio = ratio
        )
        // Each upstream emission is replaced by null, so callers learn only that the save
        // completed, not what the api returned.
        return api.saveDish(id, request).map { null }
    }

    override fun analyzeDishImage(
        fileName: String,
        mimeType: String,
        imageByteArray: ByteArray
    ): ProductsFlow {
        // Offset 0 and the full array size send every byte. toMediaTypeOrNull yields null for an
        // unparsable mime type, which leaves the body without a content type instead of throwing.
        val body = imageByteArray.toRequestBody(mimeType.toMediaTypeOrNull(), 0, imageByteArray.size)
        // The form field is named "image_file", and fileName becomes the part's filename.
        val part = MultipartBody.Part.createFormData("image_file", fileName, body)
        val data = api.analysisDish(part)
        return ProductsFlow(data)
    }

    override fun checkSkipMeal(
        date: String,
        mealType: String
    ): FlagFlow {
        val data = api.checkSkipMeal(
            date = date,
            mealType = mealType
        )
        return FlagFlow(data)
    }

    /**
     * This method and every one below only forward their arguments to the api and return its flow
     * as is, so errors and threading depend entirely on the api.
     */
    override fun deleteDish(id: String): Flow<Unit> {
        return api.deleteDish(
            id = id
        )
    }

    override fun getDish(id: String): Flow<DishDetail> {
        return api.getDish(
            id = id
        )
    }

    override fun getMealGraphDaily(
        date: String,
        mealType: String
    ): Flow<MealGraphDailyResponse> {
        return api.getMealGraphDaily(
            date,
            mealType
        )
    }

    override fun getMealGraphWeekly(
        startDate: String,
        endDate: String
    ): Flow<MealGraphWeekly> {
        return api.getMealGraphWeekly(
            startDate,
            endDate
        )
    }

    override fun getMealSummary(date: String): Flow<Meal> {
        return api.getMealSummary(
            date
        )
    }

    override fun getRecentlyDishes(): Flow<List<Dish>> {
        return api.getRecentlyDishes()
    }

    override fun searchDish(keyword: String): Flow<List<Dish>> {
        return api.searchDish(keyword = keyword)
    }

}
