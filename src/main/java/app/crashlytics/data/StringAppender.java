/*
 * Appends a string and a separator char, then returns the builder's whole text.
 */
package app.crashlytics.data;

public final class StringAppender {
    public static String appendString(StringBuilder stringBuilder, String str, char c) {
        stringBuilder.append(str);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
}
