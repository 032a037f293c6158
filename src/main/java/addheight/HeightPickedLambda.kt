/*
 * Combines the picker parts into a height and stores it atomically, so 170 and 5 give 170.5.
 */
package addheight

import kotlinx.coroutines.flow.update

class HeightPickedLambda(val fragment: AddHeightFragment) : (Int, Int) -> Unit {
    override fun invoke(integerPart: Int, decimalPart: Int) {
        val height = decimalPart / 10F + integerPart
        fragment.viewModel.heightInput.update { it.copy(height = height) }
    }
}
