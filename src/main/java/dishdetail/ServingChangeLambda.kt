/*
 * A non-null serving is truncated to Int before being set, so 1.7 gives 1. selectDivideOption runs
 * either way.
 */
package dishdetail

class ServingChangeLambda(
    private val fragment: MealDetailFragment
) : (Double?) -> Unit {

    override fun invoke(t: Double?): Unit {
        t?.let { serving ->
            fragment.viewModel.setServings(serving.toInt())
        }
        fragment.selectDivideOption()
        return Unit
    }
}
