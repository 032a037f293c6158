/*
 * A line chart with a custom x axis that paints a coloured horizontal band behind its content for
 * each target zone. Zones are read on every draw, so after changing the list the view must be
 * redrawn to show them.
 */
package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import chart.CustomXAxisRenderer
import com.github.mikephil.charting.charts.LineChart

class CustomTargetZoneLineChart(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    /**
     * Limits are left-axis values, and color is a colour resource id rather than a colour value.
     */
    data class TargetZone(
        val color: Int, val lowerLimit: Float, val upperLimit: Float
    )

    val zonePaint: Paint = Paint()
    val zones: ArrayList<TargetZone>? = arrayListOf()

    init {
        mXAxis = CustomXAxis()
        val viewPortHandler = mViewPortHandler
        val xAxis = this.xAxis
        val leftTransformer = mLeftAxisTransformer

        mXAxisRenderer =
            CustomXAxisRenderer(rootView.context, viewPortHandler, xAxis, leftTransformer)
        zonePaint.style = Paint.Style.FILL
    }

    // Fills a horizontal band across the content area for each zone before the chart itself is drawn.
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        zones?.forEach {
            val startEnd = floatArrayOf(
                0f, it.lowerLimit, 0f, it.upperLimit
            )
            // Converts in place, and the x values are placeholders, so only indices 1 and 3 hold
            // pixel y's: limits 60 and 100 become two screen rows.
            mLeftAxisTransformer.pointValuesToPixel(startEnd)
            zonePaint?.apply {
                color = ContextCompat.getColor(context, it.color)
            }
            zonePaint?.let {
                canvas.drawRect(
                    mViewPortHandler.contentRect.left,
                    startEnd[1],
                    mViewPortHandler.contentRect.right,
                    startEnd[3],
                    it
                )
            }
        }
        // Runs last so the lines and axes are drawn over the bands.
        super.onDraw(canvas)
    }
}
