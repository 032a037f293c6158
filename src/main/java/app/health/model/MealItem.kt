/*
 * One meal entry; the JSON key menu_name maps to name. The false default for skipMeal applies only
 * when the constructor is called without that argument.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class MealItem(
    @SerializedName("id")
    var id: String?,                                // 식단 상세 아이디
    @SerializedName("menu_name")
    var name: String?,                              // 식단 이름
    @SerializedName("store_name")
    var storeName: String?,                         // Nullable, String?
    @SerializedName("calorie")
    var calorie: Float?,                            // 칼로리
    @SerializedName("ratio")
    var ratio: Float?,
    @SerializedName("skip_meal")
    var skipMeal: Boolean? = false                  // 식사 생략 여부
) : ApiModel()
