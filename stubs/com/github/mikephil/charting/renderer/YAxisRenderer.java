// Stands in for the chart library's (MPAndroidChart) YAxisRenderer; the stand-in chart views draw no axes,
// so only what subclasses use is here.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected final float[] mRenderLimitLinesBuffer = new float[2];
    protected final Path mRenderLimitLines = new Path();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
    }

    @Override
    public void renderLimitLines(Canvas c) {
    }

    /** Pixel positions (x, y pairs) of the axis entries. */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i + 1] = mAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }
}
