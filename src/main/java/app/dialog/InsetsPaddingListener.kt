package app.dialog

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the bottom of the activity's binding root by the system bars' bottom inset
 * and consumes the insets.
 */
class InsetsPaddingListener(
    private val activity: BaseActivity<*, *>
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        activity.binding.root.setPadding(0, 0, 0, bars.bottom)
        // CONSUMED keeps the insets from reaching child views, so the root's bottom padding alone
        // clears the system bars.
        return WindowInsetsCompat.CONSUMED
    }
}
