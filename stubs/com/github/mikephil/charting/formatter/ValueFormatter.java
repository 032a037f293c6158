// Stands in for the chart library's (MPAndroidChart) ValueFormatter: turns chart values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Text of an axis label; by default the formatted value. */
    public String getAxisLabel(float value) {
        return getFormattedValue(value);
    }
}
