// Stands in for the chart library's (MPAndroidChart) ViewPortHandler: the chart's size and content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0f, 0f, width, height);
    }

    public RectF getContentRect() { return mContentRect; }

    public float getChartHeight() { return mChartHeight; }

    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }

    public boolean isInBoundsX(float x) { return x >= mContentRect.left && x <= mContentRect.right; }
}
