/*
 * A bar chart that replaces the library's default x axis, its renderer and the left y axis
 * renderer with custom ones.
 */
package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.content.Context
import android.util.AttributeSet
import chart.CustomXAxisRenderer
import chart.CustomYAxisRenderer
import com.github.mikephil.charting.charts.BarChart

class BarChartCustomLimitLine(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {

    init {
        // Assigned first so the xAxis getter below hands this replaced axis to the new renderer.
        mXAxis = CustomXAxis()

        val viewPortHandler = mViewPortHandler
        val xAxis = this.xAxis
        val leftTransformer = mLeftAxisTransformer

        mXAxisRenderer = CustomXAxisRenderer(rootView.context, viewPortHandler, xAxis, leftTransformer)
        setRendererLeftYAxis(CustomYAxisRenderer(viewPortHandler, axisLeft, leftTransformer))
    }
}
