package jp.co.valvilio.health.android.presentation.utils.common.chart

import android.graphics.Color
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis

/**
 * X axis of the app's charts that can mark one position (the current line): CustomXAxisRenderer
 * draws the label at currentLineX bold in currentLineTextColor while isShowCurrentLine is set.
 */
class CustomXAxis : XAxis() {
    var isShowCurrentLine: Boolean = false
    var currentLineX: Float = 0f
    var currentLineTextColor: Int = Color.BLACK

    /** Marks the label at x and switches the mark on. */
    fun showCurrentLine(x: Float) {
        currentLineX = x
        isShowCurrentLine = true
    }

    /** The label formatters add a line on every label pass, so a position already lined is skipped. */
    override fun addLimitLine(l: LimitLine) {
        if (limitLines.none { it.limit == l.limit }) super.addLimitLine(l)
    }
}
