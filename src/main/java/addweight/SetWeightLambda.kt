/*
 * Combines a whole part and a tenths digit into the form's float weight.
 */
package addweight

import kotlinx.coroutines.flow.update

class SetWeightLambda(private val fragment: AddWeightFragment) : (Int, Int) -> Unit {

    override fun invoke(integerPart: Int, decimalPart: Int) {

        // Float division keeps the fraction, so 72 and 5 give 72.5.
        val weight = integerPart + decimalPart / 10f

        fragment.viewModel.weightForm.update {
            it.copy(
                weight = weight
            )
        }
    }
}
