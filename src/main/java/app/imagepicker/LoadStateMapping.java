/*
 * Maps each LoadState ordinal to a switch case number: LOADING 1, READY 2, DESTROYED 3, and any
 * other state 0.
 */
package app.imagepicker;

import app.state.LoadState;

public final class LoadStateMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadState.values().length];

    static {
        $EnumSwitchMapping$0[LoadState.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadState.READY.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadState.DESTROYED.ordinal()] = 3;
    }
}
