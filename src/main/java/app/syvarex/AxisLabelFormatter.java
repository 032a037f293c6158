package app.syvarex;

import chartformat.AxisValueFormatter;

public final class AxisLabelFormatter extends AxisValueFormatter {
    public final MealGraphWeeklyFragment owner;
    public final String key;

    public AxisLabelFormatter(MealGraphWeeklyFragment fragment, String key) {
        this.owner = fragment;
        this.key = key;
    }

    @Override
    public final String format(float f) {
        int defaultIndex = MealGraphWeeklyFragment.DEFAULT_INDEX;
        return owner.formatValue(key, f);
    }
}
