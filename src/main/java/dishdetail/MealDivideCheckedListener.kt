/*
 * Reacts to a choice in the meal division radio group by making only the chosen button bold. For
 * any choice other than the first button, it passes that button's percentage to the view model.
 */
package dishdetail

import app.databinding.DishDetailBinding2
import android.graphics.Typeface
import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.valvilio.health.android.R

/**
 * Meal Division RadioButton Listener
 */
class MealDivideCheckedListener(private val fragment: MealDetailFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkId: Int) {
        val binding = (fragment.binding as DishDetailBinding2)
        // Every RadioButton child is reset to normal weight first, so only the newly checked
        // button stays bold.
        for (index in 0 until binding.radioGroup.childCount) {
            val btn = binding.radioGroup.getChildAt(index) as? RadioButton
            btn?.setTypeface(null, Typeface.NORMAL)
        }
        val view = fragment.view?.findViewById<RadioButton>(checkId)
        view?.setTypeface(view.typeface, Typeface.BOLD)

        if (checkId != binding.radioFirst.id) {
            // Takes the text before the first "%": a label of "50%" gives "50", which is passed to
            // setServings as 50.
            val customServings = view?.text?.split("%")?.firstOrNull()
            customServings?.run {
                fragment.viewModel.setServings(customServings.toInt())
            }
            binding.radioFirst.text = fragment.getString(R.string.meal_divide_custom)
        }
    }
}
