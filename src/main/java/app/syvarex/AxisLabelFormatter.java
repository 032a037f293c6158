/*
 * Chart value formatter that hands each value, with its fixed key, to the owning fragment's
 * formatValue.
 */
package app.syvarex;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisLabelFormatter extends ValueFormatter {
    public final MealGraphWeeklyFragment owner;
    public final String key;

    public AxisLabelFormatter(MealGraphWeeklyFragment fragment, String key) {
        this.owner = fragment;
        this.key = key;
    }

    @Override
    public final String getFormattedValue(float f) {
        int defaultIndex = MealGraphWeeklyFragment.DEFAULT_INDEX;
        return owner.formatValue(key, f);
    }
}
