// Stands in for the chart library's (MPAndroidChart) CandleDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Paint;
import com.github.mikephil.charting.utils.Utils;
import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private float mShadowWidth = 3f;
    private float mBarSpace = 0.1f;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private int mIncreasingColor = -1;
    private int mDecreasingColor = -1;
    private int mShadowColor = -1;

    public CandleDataSet(List<CandleEntry> entries) {
        super(entries, "");
    }

    public float getShadowWidth() { return mShadowWidth; }
    /** Width of the shadow line in dp; kept in pixels. */
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }

    public float getBarSpace() { return mBarSpace; }
    /** Space left and right of each candle, kept between 0 and 0.45. */
    public void setBarSpace(float space) { mBarSpace = Math.max(0f, Math.min(0.45f, space)); }

    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }

    public int getIncreasingColor() { return mIncreasingColor; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    public int getDecreasingColor() { return mDecreasingColor; }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    public int getShadowColor() { return mShadowColor; }
    public void setShadowColor(int color) { mShadowColor = color; }
}
