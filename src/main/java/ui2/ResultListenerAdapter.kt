/*
 * Receives a fragment result for a meal screen, optionally reloading its meals and showing a snack
 * bar built from the bundle's message, icon and color.
 */
package ui2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.meal.MealFragment
import androidx.core.content.ContextCompat

/**
 * The target must be a MealFragment; a target of another type throws ClassCastException.
 */
class ResultListenerAdapter(val target: Any) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val mealFragment = target as MealFragment
        // A missing refresh flag reads as false, so no reload happens.
        if (bundle.getBoolean("KEY_NEED_REFRESH_DATA")) {
            mealFragment.getViewModel().setLoading(true)
            mealFragment.loadMealsForDate()
        }
        val string = bundle.getString("KEY_SNACK_BAR_MESSAGE")
        if (!string.isNullOrEmpty()) {
            // Both values are resource ids resolved through the fragment's context; a missing key
            // reads as 0.
            val iconId = bundle.getInt("KEY_SNACK_BAR_ICON")
            val colorId = bundle.getInt("KEY_SNACK_BAR_COLOR")
            mealFragment.showSnackBar(
                ContextCompat.getDrawable(mealFragment.requireContext(), iconId),
                string,
                ContextCompat.getColor(mealFragment.requireContext(), colorId)
            )
        }
    }
}
