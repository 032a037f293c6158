/*
 * Handles clicks either as a View listener or as a no-argument function, which forwards to onClick
 * with the target's root view. The type decides which fragment the target is cast to, so type 0
 * must be paired with a MealDetailFragment and any other type with a StepDetailFragment, otherwise
 * the cast throws.
 */
package dishdetail

import android.view.View
import androidx.fragment.app.activityViewModels
import app.dialog.BaseFragment2
import app.media.replaceFragment
import app.stepdetail.StepDetailFragment
import app.util.postUnitValue
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.R

class NavigationClickListener(
    private val target: BaseFragment2<*, *>,
    private val type: Int
) : View.OnClickListener, () -> Unit {
    /** A link made by linkifyTextWithClick calls its listener as a () -> Unit; the view is not read. */
    override fun invoke() = onClick(target.requireView())

    override fun onClick(view: View) {
        // Type 0 opens the all-nutrition detail; any other type closes the step detail screen
        when (type) {
            0 -> {
                with(target as MealDetailFragment) {
                    // Uses the child fragment manager, so only the container_detail area inside
                    // the meal detail screen changes, with the shared fade animations.
                    childFragmentManager.replaceFragment(
                        R.id.container_detail,
                        DishDetailAllNutritionFragment(),
                        "DishDetailAllNutritionFragment",
                        transactionBuilder = REPLACE_FRAGMENT_TRANSITION_LAMBDA
                    )
                }
            }
            else -> {
                with(target as StepDetailFragment) {
                    // A missing arguments bundle or a missing key counts as false. When the screen
                    // was opened from home, the activity-scoped MainViewModel is told to restore
                    // its view pager before going back.
                    if (arguments?.getBoolean("KEY_IS_NAVIGATE_FROM_HOME") ?: false) {
                        activityViewModels<MainViewModel>().value.restoreViewPagerEvent.postUnitValue()
                    }
                    // With no attached activity the safe call skips going back.
                    activity?.onBackPressed()
                }
            }
        }
    }
}
