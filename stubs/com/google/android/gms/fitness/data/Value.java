// Stands in for Google Fit (play-services-fitness, not served here): one field value of a data
// point, read in the format its field declares.
package com.google.android.gms.fitness.data;

public final class Value {
    // Names of the activity values this stand-in knows; any other value reads as "unknown".
    private static final String[] ACTIVITIES = new String[125];
    static {
        ACTIVITIES[0] = "in_vehicle";
        ACTIVITIES[1] = "biking";
        ACTIVITIES[2] = "on_foot";
        ACTIVITIES[3] = "still";
        ACTIVITIES[4] = "unknown";
        ACTIVITIES[5] = "tilting";
        ACTIVITIES[7] = "walking";
        ACTIVITIES[8] = "running";
        ACTIVITIES[72] = "sleep";
    }

    private final int format;
    private boolean set;
    private float floatValue;
    private int intValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() { return format; }

    public boolean isSet() { return set; }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return intValue;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return floatValue;
    }

    public String asActivity() {
        int value = asInt();
        String name = value >= 0 && value < ACTIVITIES.length ? ACTIVITIES[value] : null;
        return name != null ? name : "unknown";
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        intValue = value;
        set = true;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        floatValue = value;
        set = true;
    }

    double asNumber() { return format == Field.FORMAT_FLOAT ? floatValue : intValue; }

    void setNumber(double value) {
        if (format == Field.FORMAT_FLOAT) setFloat((float) value); else setInt((int) Math.round(value));
    }

    @Override
    public String toString() { return !set ? "unset" : format == Field.FORMAT_FLOAT ? String.valueOf(floatValue) : String.valueOf(intValue); }
}
