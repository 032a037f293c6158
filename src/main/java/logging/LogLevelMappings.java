/*
 * Maps each LogLevel2 ordinal to a one-based case number, VERBOSE 1 through ERROR 5; the array is
 * sized from values(), so every constant has a slot.
 */
package logging;

public final class LogLevelMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LogLevel2.values().length];

    static {
        $EnumSwitchMapping$0[LogLevel2.VERBOSE.ordinal()] = 1;
        $EnumSwitchMapping$0[LogLevel2.DEBUG.ordinal()] = 2;
        $EnumSwitchMapping$0[LogLevel2.INFO.ordinal()] = 3;
        $EnumSwitchMapping$0[LogLevel2.WARN.ordinal()] = 4;
        $EnumSwitchMapping$0[LogLevel2.ERROR.ordinal()] = 5;
    }
}
