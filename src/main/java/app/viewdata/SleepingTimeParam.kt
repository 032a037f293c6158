/*
 * Pairs mutable lists of nullable date strings and nullable long data points.
 */
package app.viewdata

data class SleepingTimeParam(val listDate: MutableList<String?>, val listAppDataPoint: MutableList<Long?>)
