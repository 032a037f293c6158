package chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import cam.g_2
import jp.co.valvilio.health.android.R
import t5.k_2
import u5.d_2
import u5.f_2
import u5.h_2

class CustomXAxisRenderer(
    val context: Context,
    viewPortHandler: h_2,
    xAxis: m5.h_2,
    trans: f_2
) : k_2(
    viewPortHandler, xAxis, trans
) {

    override fun f(c: Canvas?, x: Float, anchor: d_2?) {

        val labelRotationAngleDegrees: Float = h.G

        // pre allocate
        val positions = FloatArray(h.m * 2)
        // Slots are x,y pairs and only even indices are filled, so both loops step by 2 and read
        // h.l at i / 2.
        val entryCount = positions.size
        var i = 0
        while (i < entryCount) {
            // only fill x values
            positions[i] = h.l[i / 2]
            i += 2
        }
        this.c.f(positions)
        i = 0
        while (i < entryCount) {
            val pos = positions[i]
            if (a_5.h(pos)) {
                val label = h.f().a(h.l[i / 2])
                var typeFace: Typeface?
                // the label at the current line is drawn bold in its own color
                val isCurrent = ((b as CustomXAxis).isShowCurrentLine && (b as CustomXAxis).currentLineX == h.l[i / 2])
                // e is shared across labels, so color and typeface are set on every pass;
                // otherwise bold would carry over.
                if (isCurrent) {
                    e.color = (b as CustomXAxis).currentLineTextColor
                    typeFace = g_2.a(context, R.font.notosansjp_bold)
                } else {
                    e.color = h.f
                    typeFace = h.d
                }
                e.typeface = typeFace
                e(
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
