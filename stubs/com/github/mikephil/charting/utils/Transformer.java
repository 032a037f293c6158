// Stands in for the chart library's (MPAndroidChart) Transformer: maps chart values to pixels.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected float mMinX = 0f, mDeltaX = 1f, mMinY = 0f, mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that span the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mMinX = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mMinY = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts (x, y) value pairs to pixel positions in place. */
    public void pointValuesToPixel(float[] pts) {
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - mMinX) / mDeltaX * r.width();
            pts[i + 1] = r.bottom - (pts[i + 1] - mMinY) / mDeltaY * r.height();
        }
    }
}
