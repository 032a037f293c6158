/*
 * Describes one nutrition line of a meal and derives two integer values from its current and
 * target amounts at construction. Which formula applies depends only on whether target is exactly
 * 0.0. Equality and hashing use the six constructor values, so the derived values follow from
 * them.
 */
package app.viewdata

import app.dialog.BaseViewDataModel
import kotlin.math.roundToInt

class MealNutritionsItemViewDataModel(
    val label: String,
    val attribute: String,
    val unit: String,
    val current: Double,
    val target: Double,
    val mealType: String
) : BaseViewDataModel() {
    /**
     * With target 0.0 the value is current times 100, truncated: current 1.5 gives 150. Otherwise
     * it is 120000 × target / 100, rounded: target 25.0 gives 30000.
     */
    val calories: Int = if (target == 0.0) {
        (100 * current).toInt()
    } else {
        (120000 * target / 100).roundToInt()
    }
    /**
     * With target 0.0, current 1.234 gives 123 by truncation; with any other target it gives 1234,
     * rounded to the nearest integer.
     */
    val amount: Int = if (target == 0.0) {
        (current * 100).toInt()
    } else {
        (current * 1000).roundToInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealNutritionsItemViewDataModel) return false

        if (label != other.label) return false
        if (attribute != other.attribute) return false
        if (unit != other.unit) return false
        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode.
        if (current.compareTo(other.current) != 0) return false
        if (target.compareTo(other.target) != 0) return false
        if (mealType != other.mealType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + attribute.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + current.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + mealType.hashCode()
        return result
    }

    override fun toString(): String {
        return "MealNutritionsItemViewDataModel(" +
            "label=$label, " +
            "attribute=$attribute, " +
            "unit=$unit, " +
            "current=$current, " +
            "target=$target, " +
            "mealType=$mealType)"
    }

}
