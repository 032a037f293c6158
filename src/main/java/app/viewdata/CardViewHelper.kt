package app.viewdata

import android.content.Context
import androidx.cardview.widget.CardView
import kotlin.math.ceil

class CardViewHelper {

    constructor()

    constructor(context: Context)

    /**
     * The background is updated and redrawn only when the radius or a flag changed, but padding is
     * always recomputed.
     */
    fun setRadius(cardView: s0.a_2, radius: Float) {
        val delegate = cardView as CardView.a
        val backgroundDrawable = delegate.a as s0.b_2
        val useCompat = delegate.`this$0`.getUseCompatPadding()
        val prevCOverlap = delegate.`this$0`.getPreventCornerOverlap()
        if (radius != backgroundDrawable.e ||
            backgroundDrawable.f != useCompat ||
            backgroundDrawable.g != prevCOverlap
        ) {
            backgroundDrawable.e = radius
            backgroundDrawable.f = useCompat
            backgroundDrawable.g = prevCOverlap
            backgroundDrawable.c(null)
            backgroundDrawable.invalidateSelf()
        }
        updatePadding(delegate)
    }

    fun updatePadding(cardView: s0.a_2) {
        val delegate = cardView as CardView.a
        // Without compat padding, no inset is applied on any side.
        if (!delegate.`this$0`.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0)
            return
        }

        val backgroundDrawable = delegate.a as s0.b_2
        val padding = backgroundDrawable.e
        val pad = backgroundDrawable.a

        val view = delegate.`this$0`
        // Horizontal shadow padding
        val p = if (view.getPreventCornerOverlap()) {
            (padding + (pad * (1 - s0.c_2.a))).toFloat()
        } else padding

        // Rounded up to whole pixels, so 4.2 becomes 5.
        val c = ceil(p.toDouble()).toInt()

        // Vertical shadow padding
        val pc2 = if (view.getPreventCornerOverlap()) {
            ((padding * 1.5f) + (pad * (1 - s0.c_2.a))).toFloat()
        } else (padding * 1.5f)

        // The vertical inset uses 1.5 times the radius, so a radius of 4 without corner-overlap
        // prevention gives 6.
        val cc2= ceil(pc2.toDouble()).toInt()

        // The same inset is applied to left and right, and to top and bottom.
        delegate.a(c, cc2, c, cc2)
    }
}
