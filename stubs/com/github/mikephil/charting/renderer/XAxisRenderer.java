// Stands in for the chart library's (MPAndroidChart) XAxisRenderer; the stand-in chart views draw no axes,
// so only what subclasses use is here.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        drawLabels(c, mViewPortHandler.getContentRect().bottom, new MPPointF(0.5f, 0f));
    }

    @Override
    public void renderLimitLines(Canvas c) {
    }

    /** Draws the labels of the axis entries at the y position pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
    }

    /** Draws one label text at (x, y); the stand-in ignores anchor and angle. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (c != null) c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    }
}
