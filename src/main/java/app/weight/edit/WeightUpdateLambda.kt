/*
 * Combines a whole part and a tenths digit into the form's weight, so 65 and 3 give 65.3f.
 */
package app.weight.edit

import kotlinx.coroutines.flow.update

/**
 * 体重を更新する処理を定義する
 */
class WeightUpdateLambda(
    private val viewModel: EditWeightFragment
) : Function2<@ParameterName(name = "intTime") Int, @ParameterName(name = "decimalTime") Int, Unit> {

    override fun invoke(intTime: Int, decimalTime: Int) {
        viewModel.viewModel.weightForm.update { state ->
            state.copy(
                weight = intTime + (decimalTime / 10f),
            )
        }
    }
}
