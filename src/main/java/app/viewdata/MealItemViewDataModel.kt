/*
 * Holds the display data for one meal entry, with a no-argument constructor that gives empty
 * strings, zero floats and false.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

class MealItemViewDataModel(
    val id: String,
    @JvmField val name: String,
    @JvmField val storeName: String,
    @JvmField val calorie: Float,
    @JvmField val ratio: Float,
    val skipMeal: Boolean
) : BaseViewDataModel() {

    constructor() : this("", "", "", 0f, 0f, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealItemViewDataModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (storeName != other.storeName) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0f differs from
        // -0f, which stays consistent with Float.hashCode below.
        if (calorie.compareTo(other.calorie) != 0) return false
        if (ratio.compareTo(other.ratio) != 0) return false
        if (skipMeal != other.skipMeal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + storeName.hashCode()
        result = 31 * result + calorie.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (if (skipMeal) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MealItemViewDataModel(id=$id, name=$name, storeName=$storeName, calorie=$calorie, ratio=$ratio, skipMeal=$skipMeal)"
    }
}
