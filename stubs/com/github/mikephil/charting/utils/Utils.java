// Stands in for the chart library's (MPAndroidChart) Utils: text measuring.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {}

    /** Height of the given text drawn with the paint. */
    public static float calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }
}
