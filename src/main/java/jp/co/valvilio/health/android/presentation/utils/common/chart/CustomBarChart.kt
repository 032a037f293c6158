/*
 * A bar chart that replaces the library's default x axis and its renderer with custom ones, bound
 * to the chart's view port and left axis transformer.
 */
package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.content.Context
import android.util.AttributeSet
import chart.CustomXAxisRenderer
import com.github.mikephil.charting.charts.BarChart

class CustomBarChart(context: Context, attrs: AttributeSet?) : BarChart(context, attrs) {

    init {
        mXAxis = CustomXAxis()
        val viewPortHandler = mViewPortHandler
        val xAxis = this.xAxis
        val leftTransformer = mLeftAxisTransformer

        mXAxisRenderer = CustomXAxisRenderer(rootView.context, viewPortHandler, xAxis, leftTransformer)
    }
}
