/*
 * Appends a long and a separator char, then returns the builder's whole text.
 */
package app.crashlytics.data;

public final class LongStringAppender {
    /**
     * The builder is changed in place, so "a=" with 5 and ';' gives "a=5;".
     */
    public static String appendLong(StringBuilder stringBuilder, long value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
}
