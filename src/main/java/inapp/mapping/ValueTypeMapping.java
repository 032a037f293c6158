/*
 * A lookup table from ValueType ordinals to 1-based case numbers, filled once when the class
 * loads.
 */
package inapp.mapping;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.ValueType;

public final class ValueTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unassigned ordinals stay 0; for example, STRING maps to 1 and INVALID maps to 6.
        int[] mapping = new int[ValueType.values().length];
        mapping[ValueType.STRING.ordinal()] = 1;
        mapping[ValueType.DOUBLE.ordinal()] = 2;
        mapping[ValueType.BOOLEAN.ordinal()] = 3;
        mapping[ValueType.INTEGER.ordinal()] = 4;
        mapping[ValueType.TIME_IN_MILLI.ordinal()] = 5;
        mapping[ValueType.INVALID.ordinal()] = 6;
        $EnumSwitchMapping$0 = mapping;
    }
}
