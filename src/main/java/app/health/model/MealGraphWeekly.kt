/*
 * Collects weekly series for a meal graph: lists of MealSummaryItem for calories, protein, lipid,
 * carbohydrate and salt, a list of Age entries, other nutrients as API response items, and a count
 * of registered meals. All fields are filled by Gson and cannot be set from outside. equals and
 * hashCode span all eight fields, so comparing two weeks also compares each nested item through
 * its own equals.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName
import api.response.MealNutritionsItemResponse

class MealGraphWeekly: ApiModel() {

    /** カロリー */
    @SerializedName("calorie")
    var calories: List<MealSummaryItem>? = null
        private set

    /** タンパク */
    @SerializedName("protein")
    var proteins: List<MealSummaryItem>? = null
        private set

    /** 脂質 */
    @SerializedName("lipid")
    var lipids: List<MealSummaryItem>? = null
        private set

    /** 炭水化物（糖質） */
    @SerializedName("carbohydrate")
    var carbohydrates: List<MealSummaryItem>? = null
        private set

    /** 食塩 */
    @SerializedName("salt_amount")
    var saltAmounts: List<MealSummaryItem>? = null
        private set

    /** 年代 */
    @SerializedName("age")
    var age: List<Age>? = null
        private set

    /** その他の栄養素 */
    @SerializedName("other_nutritions")
    var otherNutritions: List<MealNutritionsItemResponse>? = null
        private set

    @SerializedName("register_meal_count")
    var registerMealCount: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealGraphWeekly) return false

        if (calories != other.calories) return false
        if (proteins != other.proteins) return false
        if (lipids != other.lipids) return false
        if (carbohydrates != other.carbohydrates) return false
        if (saltAmounts != other.saltAmounts) return false
        // Age compares both date and value, so two lists match only when each position holds an
        // entry with the same date and value.
        if (age != other.age) return false
        if (otherNutritions != other.otherNutritions) return false
        if (registerMealCount != other.registerMealCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calories?.hashCode() ?: 0
        result = 31 * result + (proteins?.hashCode() ?: 0)
        result = 31 * result + (lipids?.hashCode() ?: 0)
        result = 31 * result + (carbohydrates?.hashCode() ?: 0)
        result = 31 * result + (saltAmounts?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (otherNutritions?.hashCode() ?: 0)
        // An Int hashes to itself, so a null count adds 0. For example, with every other field
        // null and a count of 3, the hash is 31*0+3 = 3.
        result = 31 * result + (registerMealCount ?: 0)
        return result
    }

    override fun toString(): String {
        return "MealGraphWeekly(" +
                "calories=$calories, " +
                "proteins=$proteins, " +
                "lipids=$lipids, " +
                "carbohydrates=$carbohydrates, " +
                "saltAmounts=$saltAmounts, " +
                "age=$age, " +
                "otherNutritions=$otherNutritions, " +
                "registerMealCount=$registerMealCount" +
                ")"
    }
}
