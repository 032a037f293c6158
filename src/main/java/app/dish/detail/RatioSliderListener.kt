/*
 * Applies a ratio confirmed in the input dialog. A value matching a preset checks that button, any
 * other value goes to the view model as a custom serving size, and null is ignored.
 */
package app.dish.detail

class RatioSliderListener(private val fragment: DetailDishFragment) : (Double?) -> Unit {

    override fun invoke(ratio: Double?) {
        if (ratio != null) {
            when (ratio) {
                // Matching uses exact Double equality, so 25.0 checks the first button while 25.5
                // goes to updateServingSize.
                25.0 -> fragment.binding.buttonDetailDishFirstRatio.isChecked = true
                50.0 -> fragment.binding.buttonDetailDishSecondRatio.isChecked = true
                100.0 -> fragment.binding.buttonDetailDishThirdRatio.isChecked = true
                200.0 -> fragment.binding.buttonDetailDishFourthRatio.isChecked = true
                else -> fragment.viewModel.updateServingSize(ratio)
            }
        }
    }
}
