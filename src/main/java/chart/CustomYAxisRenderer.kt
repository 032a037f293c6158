package chart

import android.graphics.Canvas
import android.graphics.Paint
import m5.i_2
import t5.l_2
import u5.f_2
import u5.g_2
import u5.h_2

class CustomYAxisRenderer(
    viewPortHandler: h_2,
    yAxis: i_2,
    trans: f_2
) : l_2(
    viewPortHandler, yAxis, trans
) {

    val mYAxis = yAxis

    override fun g(c: Canvas?) {
        if (!h.a || !h.u) return

        e.typeface = h.d
        e.textSize = h.e
        e.color = h.f

        val xOffset = h.b
        val lineHeight = g_2.a(e, "A")
        val xPos: Float
        val yPos: Float
        val align: Paint.Align

        xPos = a_5.b.left - xOffset
        // Baseline shift for every label; with lineHeight 25 this is 10 plus h.c.
        yPos = lineHeight / 2.5f + h.c
        align = Paint.Align.RIGHT

        val limitValues = h.v

        if (limitValues.size > 0) {
            val limitValue = (limitValues[0] as m5.g_2).g
            // Value per label step: C 100, D 0, o 6 gives 20. An o of 1 divides by zero.
            val entryCount =
                (mYAxis.C - mYAxis.D).toDouble() / (mYAxis.o - 1)
            val defaultInterval =
                (a_5.d - a_5.b.top - a_5.k()) / (mYAxis.o - 1)
            val defaultY = (a_5.d - a_5.b.top - a_5.k()) * limitValue / (mYAxis.C - mYAxis.D)
            // the label too close to the first limit line is left out
            val hideIndex = (limitValue / entryCount).toInt()
            val hideY = hideIndex * defaultInterval
            var refreshIndex = -1
            if (hideY > defaultY - lineHeight) {
                refreshIndex = hideIndex
            } else if ((hideIndex + 1) * defaultInterval < defaultY + lineHeight) {
                refreshIndex = hideIndex + 1
            }

            e.textAlign = align
            for (i in (if (h.F) 0 else 1) until if (h.G) h.m else h.m - 1) {
                // A blanked label draws empty text rather than being skipped.
                val text = if (refreshIndex == i) "" else h.d(i)
                c?.drawText(
                    text,
                    xPos,
                    e()[i * 2 + 1] + yPos - (if (refreshIndex == i) lineHeight else 0.0f),
                    e
                )
            }
        } else {
            super.g(c)
        }
    }

    override fun j(canvas: Canvas?) {
        val limitLines = h.v

        if (limitLines == null || limitLines.size <= 0) return

        m[0] = 0f
        m[1] = 0f

        val limitLinePath = l
        limitLinePath.reset()

        for (i in limitLines.indices) {

            val l = limitLines[i] as m5.g_2
            if (l.a) {

                // Each enabled line saves and restores the canvas; a null canvas throws here.
                val clipRestoreCount = canvas!!.save()

                g.style = Paint.Style.STROKE
                g.color = l.i
                g.strokeWidth = l.h
                g.pathEffect = l.l

                m[1] = l.g

                c.f(m)

                // draw the limit-line
                limitLinePath.moveTo(a_5.b.left, m[1])
                limitLinePath.lineTo(a_5.b.right, m[1])
                canvas.drawPath(limitLinePath, g)

                // Reset after each line so the next drawPath does not redraw earlier segments.
                limitLinePath.reset()

                val label = l.k
                // if drawing the limit-value-label is enabled
                if (label != null && label != "") {

                    // g also strokes the line, so these text settings replace the stroke ones
                    // until the next line sets them again.
                    g.style = l.j
                    g.pathEffect = null
                    g.color = l.f
                    g.typeface = l.d
                    g.strokeWidth = 0.5f
                    g.textSize = l.e

                    val labelHeight = g_2.a(g, label)

                    g.textAlign = Paint.Align.RIGHT
                    canvas.drawText(
                        label,
                        a_5.b.left - b.b,
                        labelHeight / 2 + m[1] - l.c, g
                    )
                }
                canvas.restoreToCount(clipRestoreCount)
            }
        }
    }
}
