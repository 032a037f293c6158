/*
 * Three static int arrays of opaque values: defaultAttrs and tabAttrs with nine entries each, and
 * barAttrs with seven.
 */
package pager;

public final class PagerAttrs {
    /**
     * The values in each array are in ascending order.
     */
    public static final int[] defaultAttrs = new int[]{
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968937,
            2130969448,
            2130969496
    };

    public static final int[] tabAttrs = new int[]{
            2130968906,
            2130968929,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130969566
    };

    /**
     * Equals tabAttrs without its first and last entries.
     */
    public static final int[] barAttrs = new int[]{
            2130968929,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936
    };

}
