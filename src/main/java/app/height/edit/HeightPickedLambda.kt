package app.height.edit

import kotlinx.coroutines.flow.update

class HeightPickedLambda(private val fragment: EditHeightFragment) : (Int, Int) -> Unit {

    override fun invoke(integerPart: Int, decimalPart: Int) {
        // The second picker holds the first decimal place
        val float = integerPart + decimalPart / 10.0f
        with(fragment.viewModel) {
            editInput.update { it.copy(height = float) }
        }
    }
}
