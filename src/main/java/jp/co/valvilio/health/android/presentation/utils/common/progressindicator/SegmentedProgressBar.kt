package jp.co.valvilio.health.android.presentation.utils.common.progressindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.valvilio.health.android.R

/** A bar split into [segmentCount] equal segments, the first [segmentProgress] of them filled. */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barHeight = 8 * density
    private var gap = 4 * density
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.orange) }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.gray_5) }

    var segmentCount: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            invalidate()
        }

    var segmentProgress: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            invalidate()
        }

    /** Space between two segments, in pixels. */
    fun setSegmentSpacing(spacing: Int) {
        gap = spacing.toFloat()
        invalidate()
    }

    /** Moves the filled part to [position] segments. */
    fun setPosition(position: Int) {
        segmentProgress = position
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = resolveSize((barHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segmentCount == 0) return
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val segmentWidth = (width - paddingLeft - paddingRight - gap * (segmentCount - 1)) / segmentCount
        if (segmentWidth <= 0f) return
        for (i in 0 until segmentCount) {
            val x = left + i * (segmentWidth + gap)
            canvas.drawRect(x, top, x + segmentWidth, bottom, if (i < segmentProgress) filledPaint else emptyPaint)
        }
    }
}
