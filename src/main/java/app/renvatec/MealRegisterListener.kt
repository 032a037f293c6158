/*
 * Reacts to a meal-registration fragment result on a MealFragment owner. When the result carries a
 * registration time, it shows a success snackbar. When that time, read as epoch seconds in the
 * system zone, falls on the fragment's current date, it sets the view model to loading and reloads
 * that date's meals.
 */
package app.renvatec

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.meal.MealFragment
import androidx.core.content.ContextCompat
import jp.co.valvilio.health.android.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class MealRegisterListener(
    val owner: Any
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A ClassCastException is thrown here if owner is not a MealFragment.
        val mealFragment = owner as MealFragment
        if (result.containsKey("KEY_MEAL_REGISTER_TIME")) {
            mealFragment.showSnackBar(
                ContextCompat.getDrawable(
                    mealFragment.requireContext(),
                    R.drawable.ic_ok
                ),
                mealFragment.getString(R.string.meal_snack_bar_message_add_success),
                ContextCompat.getColor(mealFragment.requireContext(), R.color.green)
            )
        }
        // An absent key makes getLong return 0, the epoch start, so the reload then runs only if
        // the fragment shows that day.
        val registerTime = result.getLong("KEY_MEAL_REGISTER_TIME")
        val registerLocalDate: LocalDate? = try {
            LocalDateTime.ofInstant(Instant.ofEpochSecond(registerTime), ZoneId.systemDefault())?.toLocalDate()
        } catch (e: Exception) {
            null
        }
        if (registerLocalDate == mealFragment.dateTime.toLocalDate()) {
            mealFragment.getViewModel().setLoading(true)
            mealFragment.loadMealsForDate()
        }
    }
}
