/*
 * Turns a span of text into an underlined link drawn in the paint's link color. A click gives the
 * clicked view the theme's selectable background, redraws it, and then runs the listener paired
 * with the link.
 */
package app.media

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

class LinkSpan2(private val textView: MaterialTextView, private val linkAction: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(view: View) {
        val actionValue = TypedValue()
        // Passing true makes resolveAttribute follow attribute references until it reaches a final
        // resource id.
        textView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            actionValue,
            true
        )

        (view as TextView).setBackgroundResource(actionValue.resourceId)
        view.invalidate()
        linkAction.second.onClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = true
    }
}
