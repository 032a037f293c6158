// Stands in for Google Fit (play-services-fitness, not served here): a data type, its fields and the
// read scope it needs. Aggregating a cumulative type sums it into the same type; any other type
// aggregates into a summary type of its first field's average, maximum and minimum.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    static final String ACTIVITY = "https://www.googleapis.com/auth/fitness.activity";
    static final String BODY = "https://www.googleapis.com/auth/fitness.body";
    static final String LOCATION = "https://www.googleapis.com/auth/fitness.location";
    static final String SLEEP = "https://www.googleapis.com/auth/fitness.sleep";
    static final String HEART_RATE = "https://www.googleapis.com/auth/fitness.heart_rate";

    public static final DataType TYPE_STEP_COUNT_DELTA = cumulative("com.google.step_count.delta", ACTIVITY, Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = cumulative("com.google.distance.delta", LOCATION, Field.FIELD_DISTANCE);
    public static final DataType TYPE_CALORIES_EXPENDED = cumulative("com.google.calories.expended", ACTIVITY, Field.FIELD_CALORIES);
    public static final DataType TYPE_MOVE_MINUTES = cumulative("com.google.active_minutes", ACTIVITY, Field.FIELD_DURATION);
    public static final DataType TYPE_BASAL_METABOLIC_RATE = new DataType("com.google.calories.bmr", BODY, Field.FIELD_CALORIES);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", BODY, Field.FIELD_HEIGHT);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", BODY, Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", BODY, Field.FIELD_PERCENTAGE);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", HEART_RATE, Field.FIELD_BPM);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", ACTIVITY, Field.FIELD_ACTIVITY);
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment", SLEEP, Field.FIELD_SLEEP_SEGMENT_TYPE);
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = TYPE_HEART_RATE_BPM.getAggregateType();

    private final String name;
    private final String scope;
    private final List<Field> fields;
    private boolean cumulative;
    private DataType aggregate;

    DataType(String name, String scope, Field... fields) {
        this.name = name;
        this.scope = scope;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    private static DataType cumulative(String name, String scope, Field field) {
        DataType type = new DataType(name, scope, field);
        type.cumulative = true;
        return type;
    }

    public String getName() { return name; }

    public List<Field> getFields() { return fields; }

    public int indexOf(Field field) {
        int index = fields.indexOf(field);
        if (index < 0) throw new IllegalArgumentException(field + " not a field of " + this);
        return index;
    }

    /** The type an aggregate read of this type answers with. */
    public synchronized DataType getAggregateType() {
        if (aggregate == null) {
            aggregate = cumulative ? this
                    : new DataType(name.replaceFirst("\\.(bpm|percentage)$", "") + ".summary", scope, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);
        }
        return aggregate;
    }

    boolean isCumulative() { return cumulative; }

    /** The OAuth scope that reading this type needs. */
    public String getReadScope() { return scope + ".read"; }

    public String getWriteScope() { return scope + ".write"; }

    @Override
    public String toString() { return "DataType{" + name + fields + "}"; }
}
