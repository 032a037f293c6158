/*
 * A candlestick chart that swaps the default x axis for a custom one and draws it with a custom
 * renderer using the chart's view port and left axis transformer.
 */
package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.content.Context
import android.util.AttributeSet
import chart.CustomXAxisRenderer
import com.github.mikephil.charting.charts.CandleStickChart

class CustomCandleStickChart(context: Context, attrs: AttributeSet?) : CandleStickChart(context, attrs) {

    init {
        mXAxis = CustomXAxis()
        val viewPortHandler = mViewPortHandler
        val xAxis = this.xAxis
        val leftTransformer = mLeftAxisTransformer

        mXAxisRenderer =
            CustomXAxisRenderer(rootView.context, viewPortHandler, xAxis, leftTransformer)
    }
}
