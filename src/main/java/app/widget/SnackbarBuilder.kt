package app.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar anchored at [anchor] whose default text and button can be replaced by a custom
 * layout.
 */
class SnackbarBuilder(context: Context, anchor: View) {
    val snackbar: Snackbar = Snackbar.make(context, anchor, "", Snackbar.LENGTH_LONG)

    private val layout: ViewGroup get() = snackbar.view as ViewGroup

    /** Drops the snackbar's own message and action views. */
    fun removeDefaultViews() {
        layout.removeAllViews()
    }

    fun setView(view: View) {
        layout.addView(view)
    }

    /** Runs [action] with this snackbar when the view [viewId] in the custom layout is clicked. */
    fun setAction(viewId: Int, action: (Snackbar) -> Unit) {
        layout.findViewById<View>(viewId)?.setOnClickListener { action(snackbar) }
    }

    fun show() {
        snackbar.show()
    }
}
