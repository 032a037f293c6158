package app.util2

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentResultListener
import app.databinding.LayoutMealSnackbarBinding
import app.databinding.ListScreenBinding
import app.meal.ui.DismissSnackbarAction
import app.meal.ui.MealDetailFragment
import app.widget.SnackbarBuilder
import jp.co.valvilio.health.android.R
import app.util2.h0_2
import u0.b_2

/**
 * a() needs an h0_2 owner and d() needs a MealDetailFragment owner, so each instance serves only
 * the method that matches its owner.
 */
class FragmentResultHandler(val owner: Any) : b_2.c_2<Any?>, FragmentResultListener {

    override fun a(completer: b_2.a_2<Any?>): Any? {
        val self = owner as h0_2
        // The completer is kept in k so it can be completed later.
        self.k = completer
        return "SurfaceOutputImpl close future complete"
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val self = owner as MealDetailFragment

        val needRefresh = bundle.getBoolean("KEY_NEED_REFRESH_DATA")
        // A missing key reads as false, so no refresh happens.
        if (needRefresh) {
            self.viewModel.isDataChanged = true
            self.viewModel.reset()
            self.loadMeals()
        }

        val snackbarMessage = bundle.getString("KEY_SNACK_BAR_MESSAGE")
        // getString gives null for a missing key, and a null or empty message shows no snackbar.
        if (!snackbarMessage.isNullOrEmpty()) {
            self.viewModel.isDataChanged = true
            // If both the refresh flag and a message are set, reset() and loadMeals() each run
            // twice.
            self.viewModel.reset()

            // A missing icon or color key reads as 0.
            val icon = bundle.getInt("KEY_SNACK_BAR_ICON")
            val color = bundle.getInt("KEY_SNACK_BAR_COLOR")

            val iconDrawable = f1.a_2.c_2.b(self.requireContext(), icon)

            val backgroundColor = f1.a_2.d_2.a(self.requireContext(), color)

            val inflater = self.layoutInflater

            val snackBarBinding = ViewDataBinding.g(inflater, R.layout.layout_meal_snackbar, null, false, null) as LayoutMealSnackbarBinding

            snackBarBinding.icon.setImageDrawable(iconDrawable)

            snackBarBinding.message.setText(snackbarMessage)

            snackBarBinding.container.setBackgroundColor(backgroundColor)

            val builder = SnackbarBuilder(
                self.requireContext(),
                (self.binding as ListScreenBinding).toolbarMealDetail
            )

            builder.snackbar.i.setAnimationMode(1)

            // Existing views are cleared so that only the custom layout is added.
            builder.clearViews()

            val customView = snackBarBinding.root

            builder.addView(customView)

            val action = DismissSnackbarAction
            builder.setClickListener(R.id.button_snackbar_action, action)

            builder.show()

            self.loadMeals()
        }
    }
}
