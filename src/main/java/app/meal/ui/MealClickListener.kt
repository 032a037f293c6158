/*
 * Click handler whose integer action picks the behaviour. Action 0 closes a MealDetailFragment,
 * first passing a refresh flag back when needed. Any other value asks a
 * ProfileRegistrationActivity to confirm leaving. The receiver must match the action, or the cast
 * throws ClassCastException.
 */
package app.meal.ui

import android.view.View
import androidx.fragment.app.setFragmentResult
import app.bundle.BundleUtils
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity

class MealClickListener(
    private val action: Int,
    private val receiver: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0->{
                val fragment = receiver as MealDetailFragment
                fragment.apply {
                    // The result is sent only while a refresh is pending for the date still on
                    // screen, so the flag put in the bundle is always true.
                    if (viewModel.isRefreshing && viewModel.selectedDateTime == currentTime) {
                        this.setFragmentResult("MealDetailFragment", BundleUtils.toBundle(
                                Pair(
                                    "KEY_NEED_REFRESH_DATA",
                                    viewModel.isRefreshing
                                )
                            ))
                    }
                    activity?.onBackPressed()
                }
            }
            else ->{
                val activiy = receiver as ProfileRegistrationActivity
                activiy.showLeaveConfirmDialog()
            }
        }
    }
}
