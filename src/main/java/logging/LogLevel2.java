/*
 * Log severities in ascending order; ordinal comparisons against the minimum level rely on this
 * order.
 */
package logging;

public enum LogLevel2 {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
