/*
 * Function object that calls selectDivideOption on its fragment each time it is invoked.
 */
package dishdetail

class RefreshLambda(
    private val fragment: MealDetailFragment
) : () -> Unit {

    override fun invoke(): Unit {
        fragment.selectDivideOption()
        return Unit
    }
}
