/*
 * Handles a fragment result for the meal detail screen. A true KEY_NEED_REFRESH_DATA flag sets the
 * view model refreshing, sends it a null event and reloads meals; a non-empty
 * KEY_SNACK_BAR_MESSAGE does the same and also shows a custom snackbar built on the toolbar view.
 * That snackbar takes its icon and background from resource ids in the bundle, replaces its
 * default views with an inflated layout and wires DismissSnackbarAction to its action button.
 */
package app.util2

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentResultListener
import app.databinding.SnackbarLayoutBinding
import app.databinding.ListScreenBinding
import app.meal.ui.DismissSnackbarAction
import app.meal.ui.MealDetailFragment
import app.widget.SnackbarBuilder
import jp.co.valvilio.health.android.R
import com.google.android.material.snackbar.Snackbar

/**
 * The owner must be a MealDetailFragment.
 */
class FragmentResultHandler(val owner: Any) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val self = owner as MealDetailFragment

        // getBoolean returns false for a missing key, so a bundle without the flag triggers no
        // refresh.
        val needRefresh = bundle.getBoolean("KEY_NEED_REFRESH_DATA")
        if (needRefresh) {
            self.viewModel.isRefreshing = true
            self.viewModel.handleEvent(null)
            self.loadMeals()
        }

        val snackbarMessage = bundle.getString("KEY_SNACK_BAR_MESSAGE")
        if (!snackbarMessage.isNullOrEmpty()) {
            self.viewModel.isRefreshing = true
            // If both the refresh flag and a message are set, the state reset and loadMeals() each run
            // twice.
            self.viewModel.handleEvent(null)

            // Both ids are expected next to the message; getInt returns 0 when a key is missing.
            val icon = bundle.getInt("KEY_SNACK_BAR_ICON")
            val color = bundle.getInt("KEY_SNACK_BAR_COLOR")

            val iconDrawable = ContextCompat.getDrawable(self.requireContext(), icon)

            val backgroundColor = ContextCompat.getColor(self.requireContext(), color)

            val inflater = self.layoutInflater

            // Inflated with a null parent and not attached, so the builder can place the view
            // itself.
            val snackBarBinding = DataBindingUtil.inflate<SnackbarLayoutBinding>(inflater, R.layout.layout_meal_snackbar, null, false)

            snackBarBinding.imageSnackbarIcon.setImageDrawable(iconDrawable)

            snackBarBinding.textSnackbarMessage.setText(snackbarMessage)

            snackBarBinding.container.setBackgroundColor(backgroundColor)

            val builder = SnackbarBuilder(
                self.requireContext(),
                (self.binding as ListScreenBinding).toolbar
            )

            builder.snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)

            builder.removeDefaultViews()

            val customView = snackBarBinding.root

            builder.setView(customView)

            val action = DismissSnackbarAction
            builder.setAction(R.id.button_snackbar_action, action)

            builder.show()

            // This reload runs whenever a message is shown, whatever the refresh flag says.
            self.loadMeals()
        }
    }
}
