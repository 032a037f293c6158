/*
 * A lookup table from OperatorType ordinals to 1-based case numbers for switching on the enum,
 * filled once when the class loads.
 */
package inapp.mapping;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.OperatorType;

public final class OperatorTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's constant count. Any ordinal not assigned below keeps 0, which
        // matches no case; for example, EQUALS maps to 1 and INVALID maps to 9.
        int[] mapping = new int[OperatorType.values().length];
        mapping[OperatorType.EQUALS.ordinal()] = 1;
        mapping[OperatorType.DOES_NOT_EQUAL.ordinal()] = 2;
        mapping[OperatorType.GREATER_THAN.ordinal()] = 3;
        mapping[OperatorType.LESS_THAN.ordinal()] = 4;
        mapping[OperatorType.IS_BLANK.ordinal()] = 5;
        mapping[OperatorType.IS_NOT_BLANK.ordinal()] = 6;
        mapping[OperatorType.MATCHES_REGEX.ordinal()] = 7;
        mapping[OperatorType.DOES_NOT_MATCH_REGEX.ordinal()] = 8;
        mapping[OperatorType.INVALID.ordinal()] = 9;
        $EnumSwitchMapping$0 = mapping;
    }
}
