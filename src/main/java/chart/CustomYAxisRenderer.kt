/*
 * Draws y-axis labels and horizontal limit lines for a chart. When the axis has limit lines, label
 * drawing blanks at most one axis label, the one lying within a text line's height of the first
 * limit line; without limit lines the base renderer draws the labels. Each enabled limit line is
 * stroked across the content width at its pixel y. A non-empty limit-line label is right-aligned
 * left of the content area, like the axis labels. Both methods reuse shared paints, so each pass
 * sets style, colors and typeface before drawing.
 */
package chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(
    viewPortHandler, yAxis, trans
) {

    val mYAxis = yAxis

    override fun renderAxisLabels(c: Canvas?) {
        if (!mYAxis.isEnabled || !mYAxis.isDrawLabelsEnabled) return

        mAxisLabelPaint.typeface = mYAxis.typeface
        mAxisLabelPaint.textSize = mYAxis.textSize
        mAxisLabelPaint.color = mYAxis.textColor

        val xOffset = mYAxis.xOffset
        val lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "A")
        val xPos: Float
        val yPos: Float
        val align: Paint.Align

        // Labels end xOffset pixels left of the content area and are right-aligned against that x.
        xPos = mViewPortHandler.contentRect.left - xOffset
        // Baseline shift for every label; with lineHeight 25 this is 10 plus the y offset.
        yPos = lineHeight / 2.5f + mYAxis.yOffset
        align = Paint.Align.RIGHT

        val limitValues = mYAxis.limitLines

        if (limitValues.size > 0) {
            val limitValue = limitValues[0].limit
            // Value per label step: maximum 100, minimum 0 and 6 labels give 20. One label divides by zero.
            val entryCount =
                (mYAxis.mAxisMaximum - mYAxis.mAxisMinimum).toDouble() / (mYAxis.labelCount - 1)
            // Pixel spacing between neighbouring labels over the plot height; a height of 500 with
            // 6 labels gives 100.
            val defaultInterval =
                (mViewPortHandler.chartHeight - mViewPortHandler.contentRect.top - mViewPortHandler.offsetBottom()) / (mYAxis.labelCount - 1)
            // Pixel distance of the first limit line above the bottom of that height: limit 42 on
            // an axis from 0 to 100 gives 210.
            val defaultY = (mViewPortHandler.chartHeight - mViewPortHandler.contentRect.top - mViewPortHandler.offsetBottom()) * (limitValue - mYAxis.mAxisMinimum) / (mYAxis.mAxisMaximum - mYAxis.mAxisMinimum)
            // the label too close to the first limit line is left out
            val hideIndex = ((limitValue - mYAxis.mAxisMinimum) / entryCount).toInt()
            val hideY = hideIndex * defaultInterval
            var refreshIndex = -1
            // Blank label hideIndex if it sits less than a line height below the limit, otherwise
            // blank label hideIndex + 1 if it sits less than a line height above it. With
            // lineHeight 25, limit 42 blanks label 2 (200 > 185), limit 58 blanks label 3 (300 <
            // 315), and limit 45 blanks none.
            if (hideY > defaultY - lineHeight) {
                refreshIndex = hideIndex
            } else if ((hideIndex + 1) * defaultInterval < defaultY + lineHeight) {
                refreshIndex = hideIndex + 1
            }

            mAxisLabelPaint.textAlign = align
            // The bottom or top entry is skipped when the axis disables drawing it, but i still
            // indexes the axis entries, so it matches refreshIndex.
            for (i in (if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1) until if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1) {
                val text = if (refreshIndex == i) "" else mYAxis.getFormattedLabel(i)
                // The y pixel of entry i sits at odd index i * 2 + 1 of transformedPositions; the
                // blanked label is still drawn, as an empty string one line height higher.
                c?.drawText(
                    text,
                    xPos,
                    transformedPositions[i * 2 + 1] + yPos - (if (refreshIndex == i) lineHeight else 0.0f),
                    mAxisLabelPaint
                )
            }
        } else {
            super.renderAxisLabels(c)
        }
    }

    override fun renderLimitLines(canvas: Canvas?) {
        val limitLines = mYAxis.limitLines

        if (limitLines == null || limitLines.size <= 0) return

        // Only the y slot matters: x stays 0, and the transformed y is used for both path ends,
        // which span the content rect from left to right.
        mRenderLimitLinesBuffer[0] = 0f
        mRenderLimitLinesBuffer[1] = 0f

        val limitLinePath = mRenderLimitLines
        limitLinePath.reset()

        for (i in limitLines.indices) {

            val l = limitLines[i]
            if (l.isEnabled) {

                val clipRestoreCount = canvas!!.save()

                mLimitLinePaint.style = Paint.Style.STROKE
                mLimitLinePaint.color = l.lineColor
                mLimitLinePaint.strokeWidth = l.lineWidth
                mLimitLinePaint.pathEffect = l.dashPathEffect

                mRenderLimitLinesBuffer[1] = l.limit

                mTrans.pointValuesToPixel(mRenderLimitLinesBuffer)

                // draw the limit-line
                limitLinePath.moveTo(mViewPortHandler.contentRect.left, mRenderLimitLinesBuffer[1])
                limitLinePath.lineTo(mViewPortHandler.contentRect.right, mRenderLimitLinesBuffer[1])
                canvas.drawPath(limitLinePath, mLimitLinePaint)

                // Resetting after each draw keeps the next line's path from repeating this
                // segment.
                limitLinePath.reset()

                val label = l.label
                // if drawing the limit-value-label is enabled
                if (label != null && label != "") {

                    // mLimitLinePaint also strokes the line, so these text settings replace the stroke ones
                    // until the next line sets them again.
                    mLimitLinePaint.style = l.textStyle
                    mLimitLinePaint.pathEffect = null
                    mLimitLinePaint.color = l.textColor
                    mLimitLinePaint.typeface = l.typeface
                    mLimitLinePaint.strokeWidth = 0.5f
                    mLimitLinePaint.textSize = l.textSize

                    val labelHeight = Utils.calcTextHeight(mLimitLinePaint, label)

                    mLimitLinePaint.textAlign = Paint.Align.RIGHT
                    // The label is centred vertically on the line by half its text height and
                    // moved up by the line's yOffset.
                    canvas.drawText(
                        label,
                        mViewPortHandler.contentRect.left - mYAxis.xOffset,
                        labelHeight / 2 + mRenderLimitLinesBuffer[1] - l.yOffset, mLimitLinePaint
                    )
                }
                canvas.restoreToCount(clipRestoreCount)
            }
        }
    }
}
