/*
 * Formats one nutrient's current and target amounts and picks its progress state, switching on the
 * type string. Most methods treat a target of 0.0 as having no target: not over, green, and
 * progress based on current alone.
 */
package app.viewdata

import app.dialog.BaseViewDataModel
import jp.co.valvilio.health.android.R
import kotlin.math.roundToInt

data class ProgressMealViewDataModel(
    val current: Double,
    val target: Double,
    val type: String
) : BaseViewDataModel() {

    fun getCurrentText(): String {
        // getTargetText adds " g" for non-calorie types, so the current text gets the unit only
        // when target is zero; calorie never shows it.
        val unit = if (target == 0.0) " g" else ""
        // E.g. calorie 1234.6 gives "1,235", salt_amount 1.234 gives "1.23", and another type at
        // 12.34 gives "12.3".
        return if (type == "calorie") {
            String.format("%,d", current.roundToInt())
        } else if (type == "salt_amount") {
            String.format("%,.2f$unit", current)
        } else {
            String.format("%,.1f$unit", current)
        }
    }

    fun getTargetText(): String {
        return if (type == "calorie") {
            String.format("%,d", target.roundToInt())
        } else if (type == "salt_amount") {
            String.format("/%,.2f g", target - 0.01f)
        } else {
            String.format("/%,.1f g", target)
        }
    }

    fun isOverTarget(): Boolean {
        if (target == 0.0) return false

        // Salt counts reaching the target as over, while calorie, carbohydrate and lipid must
        // exceed it; other types are never over.
        return when (type) {
            "calorie", "carbohydrate", "lipid" -> current > target
            "salt_amount" -> current >= target
            else -> false
        }
    }

    fun getProgressColor(): Int {
        if (target == 0.0) {
            return R.color.green
        }

        // E.g. a calorie target of 2000: 2100 is crimson, 1700 is under 1800 so light green, and
        // 1900 is green. Protein turns green once it reaches the target.
        return when (type) {
            "salt_amount" -> if (current >= target) R.color.crimson_red_alizarin else R.color.green
            "calorie", "carbohydrate", "lipid" -> when {
                current > target -> R.color.crimson_red_alizarin
                current < (target * 90 / 100) -> R.color.light_green
                else -> R.color.green
            }
            "protein" -> if (current >= target) R.color.green else R.color.light_green
            else -> R.color.light_green
        }
    }

    fun getProgressPercent(): Int {
        return when {
            // With no target, current is scaled by 100 and truncated, so 0.456 becomes 45.
            target == 0.0 -> (current * 100).toInt()
            else -> (current * 1000).roundToInt()
        }
    }

    fun getProgressAngle(): Int {
        return when {
            target == 0.0 -> (current * 100).toInt()
            else -> (target * 120000 / 100).roundToInt()
        }
    }
}
