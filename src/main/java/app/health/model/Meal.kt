/*
 * Groups one set of meal records: a status code, a summary, lists of MealItem for breakfast,
 * lunch, dinner and snack, and a flag for body stats. Gson fills the privately set fields, and any
 * key missing from the payload stays null. equals compares the lists by List equality, so two
 * meals match only when their items are equal element by element in the same order.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class Meal: ApiModel() {

    @SerializedName("status")
    var status: Int? = null
        private set

    /** サマリー情報 */
    @SerializedName("summary")
    var summary: Summary? = null
        private set

    /** 朝ごはんデータ */
    @SerializedName("breakfast")
    var breakfast: List<MealItem>? = null
        /**
         * A null list and an empty list are different values for equals, so a missing key and an
         * empty array do not compare equal.
         */
        private set

    /** 昼ごはんデータ */
    @SerializedName("lunch")
    var lunch: List<MealItem>? = null
        private set

    /** 夜ごはんデータ */
    @SerializedName("dinner")
    var dinner: List<MealItem>? = null
        private set

    @SerializedName("snack")
    var snack: List<MealItem>? = null
        private set

    /** 身体測定有無結果 */
    @SerializedName("body_stats_status")
    var bodyStatsStatus: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meal) return false

        if (status != other.status) return false
        // This check relies on Summary.equals, so the comparison is only as deep as that method
        // makes it.
        if (summary != other.summary) return false
        if (breakfast != other.breakfast) return false
        if (lunch != other.lunch) return false
        if (dinner != other.dinner) return false
        if (snack != other.snack) return false
        if (bodyStatsStatus != other.bodyStatsStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (breakfast?.hashCode() ?: 0)
        result = 31 * result + (lunch?.hashCode() ?: 0)
        result = 31 * result + (dinner?.hashCode() ?: 0)
        result = 31 * result + (snack?.hashCode() ?: 0)
        result = 31 * result + (bodyStatsStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Meal(" +
                "status=$status, " +
                "summary=$summary, " +
                "breakfast=$breakfast, " +
                "lunch=$lunch, " +
                "dinner=$dinner, " +
                "snack=$snack, " +
                "bodyStatsStatus=$bodyStatsStatus" +
                ")"
    }
}
