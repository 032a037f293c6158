package chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis

class CustomXAxisRenderer(
    val context: Context,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(
    viewPortHandler, xAxis, trans
) {

    override fun drawLabels(c: Canvas?, x: Float, anchor: MPPointF?) {

        val labelRotationAngleDegrees: Float = mXAxis.labelRotationAngle

        // pre allocate
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        // Slots are x,y pairs and only even indices are filled, so both loops step by 2 and read
        // mXAxis.mEntries at i / 2.
        val entryCount = positions.size
        var i = 0
        while (i < entryCount) {
            // only fill x values
            positions[i] = mXAxis.mEntries[i / 2]
            i += 2
        }
        mTrans.pointValuesToPixel(positions)
        i = 0
        while (i < entryCount) {
            val pos = positions[i]
            if (mViewPortHandler.isInBoundsX(pos)) {
                val label = mXAxis.valueFormatter.getAxisLabel(mXAxis.mEntries[i / 2])
                var typeFace: Typeface?
                // the label at the current line is drawn bold in its own color
                val isCurrent = ((mAxis as CustomXAxis).isShowCurrentLine && (mAxis as CustomXAxis).currentLineX == mXAxis.mEntries[i / 2])
                // mAxisLabelPaint is shared across labels, so color and typeface are set on every pass;
                // otherwise bold would carry over.
                if (isCurrent) {
                    mAxisLabelPaint.color = (mAxis as CustomXAxis).currentLineTextColor
                    typeFace = ResourcesCompat.getFont(context, R.font.notosansjp_bold)
                } else {
                    mAxisLabelPaint.color = mXAxis.textColor
                    typeFace = mXAxis.typeface
                }
                mAxisLabelPaint.typeface = typeFace
                drawLabel(
                    c,
                    label,
                    pos,
                    x,
                    anchor,
                    labelRotationAngleDegrees
                )
            }
            i += 2
        }
    }
}
