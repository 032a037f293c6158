/*
 * A line chart that swaps the default x axis for a custom one, drawn by a custom renderer that
 * maps values through the left axis transformer and view port.
 */
package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.content.Context
import android.util.AttributeSet
import chart.CustomXAxisRenderer
import com.github.mikephil.charting.charts.LineChart

class CustomLineChart(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    init {
        mXAxis = CustomXAxis()
        val viewPortHandler = mViewPortHandler
        val xAxis = this.xAxis
        val leftTransformer = mLeftAxisTransformer

        mXAxisRenderer =
            CustomXAxisRenderer(rootView.context, viewPortHandler, xAxis, leftTransformer)
    }
}
